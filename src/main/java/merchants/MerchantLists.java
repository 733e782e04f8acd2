package merchants;

import com.soltator.jsonModels.MerchantWithCheckoutPrices;

import java.util.ArrayList;

/**
 * The merchants that sell a wine, split as the wine page shows them: the primary ones (those that
 * sell through the app's checkout in the user's country, status 3) and the others.
 */
public class MerchantLists {
    public final ArrayList<MerchantWithCheckoutPrices> primary = new ArrayList<>();
    public final ArrayList<MerchantWithCheckoutPrices> other = new ArrayList<>();
}
