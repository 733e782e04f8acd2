/*
 * Wraps a single string value in a final field.
 */
package app.models;

public class StringValue {
  public final String value;

  public StringValue(String value) {
    this.value = value;
  }
}
