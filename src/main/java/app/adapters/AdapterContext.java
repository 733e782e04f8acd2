/*
 * Loads market bands off the main thread and applies each result on it. load runs band.loadItems
 * on LOADER. Its callback posts a step that replaces the band's items under the band's lock, adds
 * the band to sections once it has items, and redraws.
 */
package app.adapters;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adapters.AdapterHost;
import callbacks.Callback;
import market.cards.BandAdapter;

/** The market's band list: each band loads its items off the main thread, and shows only once it has some. */
public class AdapterContext extends AdapterHost {
    /**
     * Static and single-threaded, so loads from every instance run one at a time, in request
     * order.
     */
    public static final ExecutorService LOADER = Executors.newSingleThreadExecutor();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public void load(final BandAdapter band) {
        LOADER.execute(() -> {
            try {
                band.loadItems(new Callback() {
                    @Override
                    public void onResult(Object... params) {
                        handler.post(() -> {
                            synchronized (band) {
                                band.items.clear();
                                band.items.addAll((List) params[0]);
                            }
                            // A band with an empty result is not added, and one already present is
                            // not added twice; an empty result after a full one leaves the band in
                            // sections.
                            if (!band.items.isEmpty() && !sections.contains(band)) sections.add(band);
                            notifyDataSetChanged();
                        });
                    }

                    @Override
                    public void onError() {
                    }
                });
            } catch (Exception e) {
                // Only exceptions thrown by loadItems on this thread reach here; onError does
                // nothing.
                android.util.Log.w("AdapterContext", "band " + band.getBandType() + " failed", e);
            }
        });
    }
}
