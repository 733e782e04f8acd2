/*
 * Pairs a text string with an enabled flag, both final.
 */
package app.models;

public class FlaggedText {
  public final String text;
  public final boolean enabled;

  public FlaggedText(String text, boolean enabled) {
    this.text = text;
    this.enabled = enabled;
  }
}
