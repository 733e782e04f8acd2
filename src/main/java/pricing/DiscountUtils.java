package pricing;

import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;

import java.util.List;

/** Discounts on a merchant's checkout prices. */
public final class DiscountUtils {
    private DiscountUtils() {
    }

    /** Whether any of the prices is discounted: it comes from a higher price than it is now. */
    public static boolean hasDiscount(List<CheckoutPriceBackend> prices) {
        if (prices != null) {
            for (CheckoutPriceBackend price : prices) {
                if (price != null && price.discounted_from != null && price.discounted_from > price.amount) {
                    return true;
                }
            }
        }
        return false;
    }
}
