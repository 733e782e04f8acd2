package app.loaders;

import android.content.res.Resources;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.WineIndexCheckoutPricesAndAvailability;

import java.io.IOException;
import java.util.ArrayList;

import app.network.ApiClient;
import database.DaoProvider;
import retrofit2.Response;

/** The wine page's prices: the checkout prices of each stored vintage of the wine, in the user's country. */
public final class VintageTitleFormatter {
    private VintageTitleFormatter() {
    }

    public static WineIndexCheckoutPricesAndAvailability format(Resources resources, long wineId) throws IOException {
        WineIndexCheckoutPricesAndAvailability prices = new WineIndexCheckoutPricesAndAvailability();
        prices.vintages = new ArrayList<>();
        for (Vintage vintage : DaoProvider.getVintageDao().queryBuilder().where(VintageDao.Properties.Wine_id.eq(wineId)).list()) {
            Response<MerchantCheckoutPricesAndAvailability> response = ApiClient.getInstance().getService()
                    .getMerchantCheckoutPricesAndAvailability(vintage.getId(), CoreApplication.getCountryCode(), null).execute();
            if (response.isSuccessful() && response.body() != null) {
                prices.vintages.add(response.body());
                if (prices.market == null) {
                    prices.market = response.body().market;
                }
            }
        }
        return prices;
    }
}
