/*
 * Pairs a long id with an enabled flag, both final.
 */
package app.models;

public class IdFlag {
  public final long id;
  public final boolean enabled;

  public IdFlag(long id, boolean enabled) {
    this.id = id;
    this.enabled = enabled;
  }
}
