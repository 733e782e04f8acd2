package cards;

import com.soltator.databasemanager.vivinomodels.Price;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.restmanager.vivinomodels.Range;

import java.util.List;

/** Helpers for the market's cards. */
public class CardsHelper {
    /** The range of the prices the user paid for these wines, or null when none has a price. */
    public static PriceRange getPriceRange(List<UserVintage> userVintages) {
        Range range = null;
        for (UserVintage userVintage : userVintages) {
            Price price = userVintage.getLocal_price();
            if (price == null || price.getAmount() == null) continue;
            int amount = Math.round(price.getAmount());
            if (range == null) {
                range = new Range();
                range.minimum = range.maximum = amount;
            }
            range.minimum = Math.min(range.minimum, amount);
            range.maximum = Math.max(range.maximum, amount);
        }
        if (range == null) return null;
        PriceRange priceRange = new PriceRange();
        priceRange.defaults = range;
        return priceRange;
    }
}
