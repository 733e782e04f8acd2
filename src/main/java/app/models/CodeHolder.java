/*
 * Wraps a single code string in a final field.
 */
package app.models;

public class CodeHolder {
  public final String code;

  public CodeHolder(String code) {
    this.code = code;
  }
}
