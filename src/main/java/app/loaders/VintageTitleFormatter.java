/*
 * Gathers checkout prices for each locally stored vintage of a wine with one blocking backend call
 * per vintage. Each successful answer is stored through PriceAvailabilityHelper and appended to
 * the result. Failed or body-less answers are skipped without stopping the loop.
 */
package app.loaders;

import android.content.res.Resources;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.WineIndexCheckoutPricesAndAvailability;

import java.io.IOException;
import java.util.ArrayList;

import app.auth.PriceAvailabilityHelper;
import app.network.ApiClient;
import database.DaoProvider;
import retrofit2.Response;
import tasks.VintageIdTask;

/**
 * The wine page's prices: the checkout prices of each stored vintage of the wine, in the user's country; each vintage
 * (its ratings) and its price availability are stored again as the backend gives them.
 */
public final class VintageTitleFormatter {
    private VintageTitleFormatter() {
    }

    public static WineIndexCheckoutPricesAndAvailability format(Resources resources, long wineId) throws IOException {
        WineIndexCheckoutPricesAndAvailability prices = new WineIndexCheckoutPricesAndAvailability();
        prices.vintages = new ArrayList<>();
        for (Vintage vintage : DaoProvider.getVintageDao().queryBuilder().where(VintageDao.Properties.Wine_id.eq(wineId)).list()) {
            new VintageIdTask(vintage.getId()).execute();
            // execute() is synchronous, so an IOException from any vintage leaves the method and
            // drops the prices gathered so far.
            Response<MerchantCheckoutPricesAndAvailability> response = ApiClient.getInstance().getService()
                    .getMerchantCheckoutPricesAndAvailability(vintage.getId(), CoreApplication.getCountryCode(), null).execute();
            if (response.isSuccessful() && response.body() != null) {
                PriceAvailabilityHelper.storePriceAvailability(vintage.getId(), response.body().availability, response.body().market);
                prices.vintages.add(response.body());
                // Only the first successful response sets the market; e.g. if vintage A fails and
                // B and C succeed, the market comes from B.
                if (prices.market == null) {
                    prices.market = response.body().market;
                }
            }
        }
        return prices;
    }
}
