package app.adventure;

import android.app.Activity;
import android.net.Uri;

import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.wine_adventure.models.Chapter;
import com.soltator.wine_adventure.models.WineBand;
import com.squareup.picasso.Picasso;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import java.io.IOException;
import java.util.Map;

import app.auth.VintageStore;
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

    /** Readies a chapter to show: a band without wines has nothing to show and is left out. */
    public static void prepareChapter(Activity activity, Adventure adventure, Chapter chapter) {
        chapter.bands.removeIf(band -> band.vintages.isEmpty());
    }

    /** Fetches the labels of the chapter's wines into the image cache, so that its bands show them at once. */
    public static void prepareChapterImages(Activity activity, Adventure adventure, Chapter chapter) {
        for (WineBand band : chapter.bands) {
            for (Vintage vintage : band.vintages) {
                Uri label = VintageStore.getWineLabelUri(vintage);
                if (label != null) Picasso.get().load(label).fetch();
            }
        }
    }

    /** Readies a band's wines: with withPrices, each one's price is looked up (blocking) and kept in the band. */
    public static void prepareBand(WineBand band, boolean withPrices) {
        if (!withPrices) return;
        for (Vintage vintage : band.vintages) {
            fetchPrice(vintage, (vintageId, price) -> {
                if (price != null) band.prices.put(vintageId, price);
            });
        }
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
