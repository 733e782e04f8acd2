/*
 * Holds a single public, mutable boolean flag set at construction.
 */
package app.models;

import com.soltator.restmanager.vivinomodels.PriceRange;

public class PriceRangeFlag {
  public boolean enabled;

  public PriceRangeFlag(boolean enabled, PriceRange priceRange) {
    this.enabled = enabled;
  }
}
