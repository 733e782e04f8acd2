package pricing;

import com.soltator.restmanager.vivinomodels.PriceRange;

/** Keeps the price range of the user's market, once it is known. */
public class PriceRangeProvider {

    public static PriceRange priceRange;

    public static PriceRange getPriceRange() {
        return priceRange;
    }

    /** The market's price range, once known; null before. */
    public static PriceRange getDefaultPriceRange(boolean useDefaults) {
        return priceRange;
    }
}
