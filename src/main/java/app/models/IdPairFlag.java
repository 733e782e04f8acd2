/*
 * Holds two long ids and a boolean flag in final fields set once at construction.
 */
package app.models;

public class IdPairFlag {
  public final long id;
  public final long otherId;
  public final boolean flag;

  public IdPairFlag(long id, long otherId, boolean flag) {
    this.id = id;
    this.flag = flag;
    this.otherId = otherId;
  }
}
