/*
 * Holds a string in a public field that callers may change.
 */
package app.models;

public class MutableText {
  public String text;

  public MutableText(String text) {
    this.text = text;
  }
}
