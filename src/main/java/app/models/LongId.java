/*
 * Wraps a single long id in a final field.
 */
package app.models;

public class LongId {
  public final long id;

  public LongId(long id) {
    this.id = id;
  }
}
