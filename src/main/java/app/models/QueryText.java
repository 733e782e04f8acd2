/*
 * Wraps a single query text string in a final field.
 */
package app.models;

public class QueryText {
  public final String text;

  public QueryText(String text) {
    this.text = text;
  }
}
