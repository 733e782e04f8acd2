package app.search;

import androidx.collection.LongSparseArray;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MatchBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.auth.VintageStore;
import app.items.SubmitController;
import app.network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The catalogue's wine search by text, a page at a time, through the explore call. The vintages
 * found are stored, and grouped by wine into results; one page loads at a time.
 */
public class WineSearchLoader {
    /** Hears a page of results, or the failure; nothing is told once its screen is finishing. */
    public interface Listener {
        void onResults(List<Result> results, String query, long page);

        void onError(Throwable throwable);

        boolean isFinishing();
    }

    /** One wine found, with its vintages. */
    public static class Result {
        public final Match match;

        public Result(Match match) {
            this.match = match;
        }
    }

    /** The vintages of one wine that matched, in the order found. */
    public static class Match {
        public final List<Vintage> vintages = new ArrayList<>();
    }

    public final Listener listener;
    public Call<ExploreResult> call;

    public WineSearchLoader(Listener listener) {
        this.listener = listener;
    }

    /** Starts loading the page; false when a page is still loading, which is then dropped. */
    public synchronized boolean load(final long page, int pageSize, final String query) {
        if (call != null) {
            return false;
        }
        call = ApiClient.getInstance().getService().explore((int) (page * pageSize), pageSize,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, CoreApplication.getCountryCode(), null, null, null,
                null, null, query, null, null, false, null, null, null, false, null);
        call.enqueue(new Callback<ExploreResult>() {
            @Override
            public void onResponse(Call<ExploreResult> done, Response<ExploreResult> response) {
                synchronized (WineSearchLoader.this) {
                    call = null;
                }
                if (listener.isFinishing()) {
                    return;
                }
                if (!response.isSuccessful() || response.body() == null) {
                    listener.onError(new IllegalStateException("Wine search failed: HTTP " + response.code()));
                    return;
                }
                listener.onResults(group(response.body().matches), query, page);
            }

            @Override
            public void onFailure(Call<ExploreResult> done, Throwable error) {
                synchronized (WineSearchLoader.this) {
                    if (call == done) {
                        call = null;
                    }
                }
                if (!done.isCanceled() && !listener.isFinishing()) {
                    listener.onError(error);
                }
            }
        });
        return true;
    }

    public synchronized void cancel() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    /** Stores the matched vintages and groups them by wine. */
    public static List<Result> group(List<MatchBackend> matches) {
        List<VintageBackend> backends = new ArrayList<>();
        if (matches != null) {
            for (MatchBackend match : matches) {
                if (match.vintage != null) {
                    backends.add(match.vintage);
                }
            }
        }
        Map<Long, Match> byWine = new LinkedHashMap<>();
        for (Vintage vintage : VintageStore.saveAll(backends)) {
            Match match = byWine.get(vintage.getWine_id());
            if (match == null) {
                match = new Match();
                byWine.put(vintage.getWine_id(), match);
            }
            match.vintages.add(vintage);
        }
        List<Result> results = new ArrayList<>();
        for (Match match : byWine.values()) {
            results.add(new Result(match));
        }
        return results;
    }

    /** The vintage whose year the query names, such as 2015 in "rioja 2015"; null when it names none of theirs. */
    public static Vintage findVintage(String query, List<Vintage> vintages) {
        if (query == null || vintages == null) {
            return null;
        }
        for (Vintage vintage : vintages) {
            if (vintage.getYear() != null && !vintage.getYear().isEmpty() && query.contains(vintage.getYear())) {
                return vintage;
            }
        }
        return null;
    }

    /** A result row for each vintage of a merchant's explore page, in its order. */
    public static List<SubmitController> buildItems(List<Vintage> vintages, LongSparseArray<?> prices) {
        List<SubmitController> items = new ArrayList<>();
        for (Vintage vintage : vintages) {
            Match match = new Match();
            match.vintages.add(vintage);
            items.add(new WineSearchItem(new Result(match), null, null));
        }
        return items;
    }
}
