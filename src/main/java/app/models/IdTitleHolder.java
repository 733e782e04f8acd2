/*
 * Pairs a long id with a title string, both final.
 */
package app.models;

public class IdTitleHolder {
  public final long id;
  public final String title;

  public IdTitleHolder(long id, String title) {
    this.id = id;
    this.title = title;
  }
}
