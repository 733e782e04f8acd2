/*
 * Wraps a single long timestamp in a final field.
 */
package app.models;

public class TimeHolder {
  public final long timestamp;

  public TimeHolder(long timestamp) {
    this.timestamp = timestamp;
  }
}
