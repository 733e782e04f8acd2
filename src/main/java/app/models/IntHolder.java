/*
 * Holds an int count in a public field that callers may change.
 */
package app.models;

public class IntHolder {
  public int count;

  public IntHolder(int count) {
    this.count = count;
  }
}
