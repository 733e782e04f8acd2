/*
 * Wraps an optional string; the no-argument constructor sets text to null.
 */
package app.models;

public class TextHolder {
  public final String text;

  public TextHolder(String text) {
    this.text = text;
  }

  public TextHolder() {
    text = null;
  }
}
