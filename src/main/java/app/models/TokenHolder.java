/*
 * Wraps a single token string in a final field.
 */
package app.models;

public class TokenHolder {
  public final String token;

  public TokenHolder(String token) {
    this.token = token;
  }
}
