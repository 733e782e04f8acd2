/*
 * Wraps a boxed Long in a final field, so the value may be null.
 */
package app.models;

public class NullableLong {
  public final Long value;

  public NullableLong(Long value) {
    this.value = value;
  }
}
