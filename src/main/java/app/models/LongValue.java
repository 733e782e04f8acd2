/*
 * Wraps a single long value in a final field.
 */
package app.models;

public class LongValue {
  public final long value;

  public LongValue(long value) {
    this.value = value;
  }
}
