/*
 * Wraps a single int value in a final field.
 */
package app.models;

public class IntValue {
  public final int value;

  public IntValue(int value) {
    this.value = value;
  }
}
