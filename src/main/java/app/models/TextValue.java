/*
 * Holds a string in a public field that callers may change.
 */
package app.models;

public class TextValue {
  public String text;

  public TextValue(String text) {
    this.text = text;
  }
}
