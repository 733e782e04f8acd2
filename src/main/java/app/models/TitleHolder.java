/*
 * Wraps one final title string, taken from the first argument of either constructor.
 */
package app.models;

public class TitleHolder {
  public final String title;

  public TitleHolder(String title) {
    this.title = title;
  }

  public TitleHolder(String title, String subtitle) {
    this.title = title;
  }
}
