/*
 * Observer for the wine detail screen that branches on the type given at construction. Type 0
 * receives checkout prices and availability, indexes merchant entries by vintage id into the
 * activity's vintageMap, records a vintage count and may set hasAvailableVintage. It then
 * refreshes the header and, under one condition, adds and refreshes a footer. Any other type
 * receives a list, stores it as the activity's card items, and adds and refreshes that section.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

import com.soltator.activities.WineDetailActivity;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.WineIndexCheckoutPricesAndAvailability;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.auth.VintageStore;
import sections.VintageCardsItem;

public final class AvailabilityObserver implements Observer {
    public final int type;
    public final WineDetailActivity activity;

    public AvailabilityObserver(WineDetailActivity wineDetailActivity, int i) {
        this.type = i;
        this.activity = wineDetailActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.type;
        WineDetailActivity wineDetailActivity = this.activity;
        switch (i) {
            case 0:
                WineIndexCheckoutPricesAndAvailability wineIndexCheckoutPricesAndAvailability = (WineIndexCheckoutPricesAndAvailability) obj;
                Objects.requireNonNull(wineDetailActivity);
                // The map is rebuilt on every change, so a null payload or a null vintages list
                // leaves an empty map rather than the previous one.
                HashMap<Long, MerchantCheckoutPricesAndAvailability> map = new HashMap<>();
                if (wineIndexCheckoutPricesAndAvailability != null) {
                    List<MerchantCheckoutPricesAndAvailability> vintages = wineIndexCheckoutPricesAndAvailability.vintages;
                    if (vintages != null) {
                        for (MerchantCheckoutPricesAndAvailability merchant : vintages) {
                            PriceAvailabilityBackend priceAvailabilityBackend = merchant.availability;
                            // Entries lacking availability or a vintage have no key and are
                            // skipped, and a repeated vintage id keeps the later entry. Each kept
                            // entry gets the payload's market copied onto it.
                            if (!(priceAvailabilityBackend == null || priceAvailabilityBackend.vintage == null)) {
                                merchant.market = wineIndexCheckoutPricesAndAvailability.market;
                                map.put(priceAvailabilityBackend.vintage.id, merchant);
                            }
                        }
                    }
                }
                wineDetailActivity.vintageMap = map;
                if (wineIndexCheckoutPricesAndAvailability != null) {
                    List<MerchantCheckoutPricesAndAvailability> vintages = wineIndexCheckoutPricesAndAvailability.vintages;
                    if (vintages != null) {
                        // The count includes skipped entries and keeps its old value when the list
                        // is null.
                        wineDetailActivity.vintageCount = vintages.size();
                    }
                }
                // The scan runs only while no available vintage has been found; the flag is set
                // here but never cleared.
                if (!(wineDetailActivity.vintageMap == null || wineDetailActivity.vintageMap.isEmpty() || wineDetailActivity.hasAvailableVintage)) {
                    Iterator<Long> it = wineDetailActivity.vintageMap.keySet().iterator();
                    while (true) {
                        if (it.hasNext()) {
                            long longValue = it.next();
                            // The selected vintage is excluded. With keys {10, 20} and selected
                            // 10, the flag is set only if vintage 20 has a price.
                            if (longValue != wineDetailActivity.selectedVintageId && wineDetailActivity.vintageMap.containsKey(longValue)) {
                                PriceAvailabilityBackend availability = wineDetailActivity.vintageMap.get(longValue).availability;
                                if (!(availability == null || availability.vintage == null || availability.price == null)) {
                                    wineDetailActivity.hasAvailableVintage = true;
                                }
                            }
                        } else {
                            break;
                        }
                    }
                }
                wineDetailActivity.updateSection(wineDetailActivity.headerItem);
                // The footer appears only when the user has at least one vintage and VintageStore
                // says the user is not unlocked.
                if (wineDetailActivity.viewModel.countUserVintages() > 0L && !VintageStore.isUnlocked(wineDetailActivity.userId)) {
                    wineDetailActivity.addItem(wineDetailActivity.footerItem);
                    wineDetailActivity.updateSection(wineDetailActivity.footerItem);
                    return;
                }
                return;
            default:
                List list = (List) obj;
                VintageCardsItem vintageCardsItem = wineDetailActivity.cardsItem;
                vintageCardsItem.items = list;
                wineDetailActivity.addItem(vintageCardsItem);
                wineDetailActivity.updateSection(wineDetailActivity.cardsItem);
                return;
        }
    }
}
