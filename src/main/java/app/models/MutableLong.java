/*
 * Holds a long value in a public field that callers may change.
 */
package app.models;

public class MutableLong {
  public long value;

  public MutableLong(long value) {
    this.value = value;
  }
}
