/*
 * Pairs a currency string with a double amount, both final.
 */
package app.models;

public class PriceEntry {
  public final String currency;
  public final double amount;

  public PriceEntry(String currency, double amount) {
    this.currency = currency;
    this.amount = amount;
  }
}
