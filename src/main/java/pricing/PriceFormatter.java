package pricing;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Price;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.views.TextUtils;

/** Formats the price that the user gave for a wine, "$12.50"; no price gives "". */
public class PriceFormatter {
    public static String formatPrice(UserVintage userVintage) {
        Price price = userVintage.getLocal_price();
        if (price == null || price.getAmount() == null) {
            return "";
        }
        return TextUtils.avgPriceFormatter(price.getAmount(), price.getCurrency(), CoreApplication.locale);
    }
}
