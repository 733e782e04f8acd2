package app.merchandising;

import android.util.Log;

import com.soltator.databasemanager.vivinomodels.MarketSettings;
import com.soltator.jsonModels.WineClub;

import java.io.IOException;
import java.util.List;

import app.checkout.WineClubHelper;
import app.network.ApiClient;
import database.DaoProvider;
import retrofit2.Response;

/** The market's merchandising data: its stored settings. */
public class DataSync {
    /** The stored market settings, or settings with nothing on while none are stored. */
    public static MarketSettings getMarketSettings() {
        MarketSettings settings = DaoProvider.getDaoSession().getMarketSettingsDao().queryBuilder().limit(1).unique();
        return settings != null ? settings : new MarketSettings();
    }

    /**
     * Brings the stored market settings up to date in the background: the market has a wine club
     * when the backend lists one for the user's country. Deals are kept as stored.
     */
    public static void start() {
        new Thread(() -> {
            try {
                Response<List<WineClub>> response = ApiClient.getInstance().getService()
                        .getWineClubs(ApiClient.getCountryCode(), WineClubHelper.wineClubsQuery).execute();
                if (response.isSuccessful() && response.body() != null) {
                    MarketSettings stored = getMarketSettings();
                    DaoProvider.getDaoSession().getMarketSettingsDao().insertOrReplace(
                            new MarketSettings(stored.getId() != null ? stored.getId() : 1L, !response.body().isEmpty(), stored.getHas_deals()));
                }
            } catch (IOException e) {
                Log.w("DataSync", "market settings not loaded", e);
            }
        }).start();
    }
}
