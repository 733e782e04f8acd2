/*
 * Declares a class with no fields; its constructor requires a long argument.
 */
package app.models;

public class EmptyLongHolder {
  public EmptyLongHolder(long wineId) {
  }
}
