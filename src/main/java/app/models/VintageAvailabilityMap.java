/*
 * Indexes merchant checkout prices and availability by vintage id, building the map once in the
 * constructor from a wine-level availability result.
 */
package app.models;

import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.WineIndexCheckoutPricesAndAvailability;

import java.util.HashMap;
import java.util.Map;

public class VintageAvailabilityMap {
  public final Map<Long, MerchantCheckoutPricesAndAvailability> availabilityByVintageId = new HashMap<>();
  public String market;

  public VintageAvailabilityMap(String market, WineIndexCheckoutPricesAndAvailability availability) {
    this.market = market;

    // A null result or a null vintage list leaves the map empty. Entries lacking availability or a
    // vintage are skipped, since they have no id to key on.
    if(availability != null && availability.vintages != null) {
      for(MerchantCheckoutPricesAndAvailability vintage: availability.vintages) {
        if(vintage.availability != null && vintage.availability.vintage != null) {
          // Each kept entry is stamped with the parent result's market. On duplicate vintage ids
          // the later entry replaces the earlier one, so two entries for id 5 leave the second.
          vintage.market = availability.market;
          availabilityByVintageId.put(vintage.availability.vintage.id, vintage);
        }
      }
    }
  }
}
