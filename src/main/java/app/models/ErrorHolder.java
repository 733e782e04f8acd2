/*
 * Holds a Throwable in a public, reassignable field.
 */
package app.models;

public class ErrorHolder {
  public Throwable error;

  public ErrorHolder(Throwable error) {
    this.error = error;
  }
}
