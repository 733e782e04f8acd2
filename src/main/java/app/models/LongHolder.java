/*
 * Wraps a single long value in a final field.
 */
package app.models;

public class LongHolder {
  public final long value;

  public LongHolder(long value) {
    this.value = value;
  }
}
