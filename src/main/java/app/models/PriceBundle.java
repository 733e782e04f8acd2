/*
 * Ties a long wine id to a checkout price. Both fields are final and set once at construction.
 */
package app.models;

import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;

public class PriceBundle {
  public final long wineId;
  public final CheckoutPriceBackend price;

  public PriceBundle(long wineId, CheckoutPriceBackend price) {
    this.wineId = wineId;
    this.price = price;
  }
}
