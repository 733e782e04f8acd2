/*
 * Wraps a single long id in a final field.
 */
package app.models;

public class LongIdHolder {
  public final long id;

  public LongIdHolder(long id) {
    this.id = id;
  }
}
