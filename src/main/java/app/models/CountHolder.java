/*
 * Wraps a single int count in a final field.
 */
package app.models;

public class CountHolder {
  public final int count;

  public CountHolder(int count) {
    this.count = count;
  }
}
