/*
 * Runs one explore lookup on whatever thread executes it. It pages through the backend, stores the
 * found vintages through VintageStore and posts the outcome on the default EventBus. A static map
 * shared by every instance keeps non-empty results under a key built from all filter and paging
 * fields, so a later run with the same fields skips the network. The public paging and flag fields
 * must be set before run().
 */
package app.lookup;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MatchBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics.Analytics;
import app.auth.VintageStore;
import app.models.ClassRef;
import app.models.VintageListQuery;
import app.network.ApiClient;
import retrofit2.Response;

/**
 * Looks up the wines of a grape, wine style or country (in a merchant's shop when one is given),
 * pageCount pages of limit wines from offset, and posts them for the screen of the given class:
 * a VintageListQuery with the wines, or with none (null) when nothing was found; a merchant's
 * lookup that finds nothing posts a ClassRef instead. Results can be kept for the next same lookup.
 */
public class NewMerchantSearch implements Runnable {
    /**
     * Guarded by synchronizing on the map itself, since runs of different instances may use it
     * from different threads.
     */
    private static final Map<String, List<Vintage>> cache = new HashMap<>();

    public final List<Long> grapeIds = new ArrayList<>();
    public final List<Long> wineStyleIds = new ArrayList<>();
    public final List<String> countryCodes = new ArrayList<>();
    public final Long merchantId;
    public final Class type;
    public int offset = 0;
    public int limit = 20;
    public int pageCount = 1;
    public boolean cacheResults = true;
    public boolean trackResults = true;

    public NewMerchantSearch(Grape grape, WineStyle wineStyle, Country country, Class type) {
        this(grape, wineStyle, country, null, type);
    }

    public NewMerchantSearch(Grape grape, WineStyle wineStyle, Country country, Long merchantId, Class type) {
        // A null argument leaves its list empty, and load() then sends that filter as null.
        if (grape != null) grapeIds.add(grape.getId());
        if (wineStyle != null) wineStyleIds.add(wineStyle.getId());
        if (country != null) countryCodes.add(country.getCode());
        this.merchantId = merchantId;
        this.type = type;
    }

    @Override
    public void run() {
        // Lists print their contents; e.g. grape 5 alone with default paging gives
        // "[5]|[]|[]|null|0|20|1".
        String key = grapeIds + "|" + wineStyleIds + "|" + countryCodes + "|" + merchantId + "|" + offset + "|" + limit + "|" + pageCount;
        List<Vintage> vintages;
        synchronized (cache) {
            vintages = cacheResults ? cache.get(key) : null;
        }
        if (vintages == null) {
            try {
                vintages = load();
            } catch (IOException e) {
                // A network failure counts as no results, so the screen still gets a post.
                vintages = Collections.emptyList();
            }
            // Empty results are never kept, so a lookup that found nothing or failed goes to the
            // network again next time.
            if (cacheResults && !vintages.isEmpty()) {
                synchronized (cache) {
                    cache.put(key, vintages);
                }
            }
        }
        if (trackResults) {
            Analytics.getInstance().track(Analytics.AnalyticsEvent.SEARCH_CARD_SHOW, "Number of results", vintages.size());
        }
        if (vintages.isEmpty() && merchantId != null) {
            EventBus.getDefault().post(new ClassRef(type));
        } else {
            EventBus.getDefault().post(new VintageListQuery(wineStyleIds, grapeIds, countryCodes, vintages.isEmpty() ? null : vintages, type));
        }
    }

    private List<Vintage> load() throws IOException {
        List<VintageBackend> found = new ArrayList<>();
        for (int page = 0; page < pageCount; page++) {
            // Each page starts limit wines after the previous one; e.g. offset 0, limit 20 and
            // pageCount 3 ask for offsets 0, 20 and 40.
            Response<ExploreResult> response = ApiClient.getInstance().getService().explore(offset + page * limit, limit,
                    wineStyleIds.isEmpty() ? null : wineStyleIds, null, null, grapeIds.isEmpty() ? null : grapeIds,
                    countryCodes.isEmpty() ? null : countryCodes, null, merchantId != null ? Collections.singletonList(merchantId) : null,
                    null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, CoreApplication.getCountryCode(), null, null, null,
                    null, null, null, null, null, false, null, null, null, false, null).execute();
            // The first failed, body-less or empty page ends paging and keeps what earlier pages
            // found.
            if (!response.isSuccessful() || response.body() == null || response.body().matches == null || response.body().matches.isEmpty()) {
                break;
            }
            for (MatchBackend match : response.body().matches) {
                if (match.vintage != null) found.add(match.vintage);
            }
        }
        // run() calls isEmpty on this result without a null check, so saveAll's return is used as
        // a list as it stands.
        return VintageStore.saveAll(found);
    }
}
