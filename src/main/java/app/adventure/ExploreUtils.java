package app.adventure;

import android.net.Uri;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import java.io.IOException;
import java.util.Map;

import app.network.ApiClient;
import com.soltator.CoreApplication;
import config.ApiConfig;

/** What a wine adventure's explore items need: the search address, and a vintage's price. */
public final class ExploreUtils {
    /** Hears the price found for a vintage (null when there is none). */
    public interface ExploreListener {
        void onPriceLoaded(long vintageId, PriceAvailabilityBackend price);
    }

    /** The explore search address for the given parameters, e.g. explore/explore?wine_style_ids[]=5. */
    public static String buildUrl(Map<String, String> query) {
        Uri.Builder uri = Uri.parse(ApiConfig.getBaseUrl()).buildUpon().appendEncodedPath("explore/explore");
        if (query != null) {
            for (Map.Entry<String, String> parameter : query.entrySet()) {
                uri.appendQueryParameter(parameter.getKey(), parameter.getValue());
            }
        }
        return uri.build().toString();
    }

    /** Looks the vintage's price up (blocking, so off the main thread) and tells the listener. */
    public static void fetchPrice(Vintage vintage, ExploreListener listener) {
        if (vintage == null || listener == null) {
            return;
        }
        PriceAvailabilityResponse response = null;
        try {
            response = ApiClient.getInstance().getService().getPriceAvailability(String.valueOf(vintage.getId()),
                    CoreApplication.instance.getPreferences().getString("pref_key_country", null),
                    CoreApplication.instance.getPreferences().getString("pref_key_state", null)).execute().body();
        } catch (IOException e) {
            // No price is found without a connection.
        }
        listener.onPriceLoaded(vintage.getId(), response != null && response.vintages != null ? response.vintages.get(vintage.getId()) : null);
    }
}
