/*
 * Groups a cart item, its checkout price and a quantity in final fields. The quantity is not
 * checked, so zero or negative values are kept as given.
 */
package app.models;

import com.soltator.restmanager.vivinomodels.CartItemBackend;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;

public class CheckoutLine {
  public final CartItemBackend cartItem;
  public final CheckoutPriceBackend price;
  public final int quantity;

  public CheckoutLine(CartItemBackend cartItem, CheckoutPriceBackend price, int quantity) {
    this.cartItem = cartItem;
    this.price = price;
    this.quantity = quantity;
  }
}
