/*
 * Packs three unrelated deferred tasks into one Runnable: a transport upload attempt, an insert
 * into a band list, and a bottle quantity update on a mixed case view. Each constructor fixes the
 * tag a and fills the shared slots d, q, x and c, and run switches on a to cast the slots back to
 * the types that constructor took. Because a is final, an instance is only read the way it was
 * built.
 */
package y5;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.soltator.views.MixedCaseBottlesView;

public final class i_2 implements Runnable {
    /**
     * Selects the branch in run: 0 from the uploader constructor, 1 from the band insert, 2 from
     * the bottle view, which falls to the default branch.
     */
    public final int a;
    public final Object d;
    public final Object q;
    public final Object x;
    public final int c;

    @Override
    public final void run() {
        switch (a) {
            case 0:
                {
                    TransportUploader uploader = (TransportUploader) d;
                    com.google.android.datatransport.runtime.TransportContext transportContext = (com.google.android.datatransport.runtime.TransportContext) this.q;
                    int attemptNumber = this.c;
                    Runnable callback = (Runnable) this.x;
                    try {
                        // The event store cleanup runs under the guard before connectivity is
                        // checked, so it happens even when the upload is only rescheduled.
                        uploader.guard.runCriticalSection(uploader.eventStore::cleanUp);
                        NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.context.getSystemService("connectivity"))
                                .getActiveNetworkInfo();
                        // Without a connection the upload is rescheduled instead of attempted
                        if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected())) {
                            uploader.guard.runCriticalSection(new RescheduleSection(uploader, transportContext, attemptNumber));
                        } else {
                            uploader.a(transportContext, attemptNumber);
                        }
                    } catch (com.google.android.datatransport.runtime.synchronization.SynchronizationException e) {
                        // A failure to enter the guard's critical section schedules the same
                        // context again with the attempt number raised by one, so attempt 2
                        // becomes 3.
                        uploader.workScheduler.schedule(transportContext, attemptNumber + 1);
                    } finally {
                        // The callback runs on every path out of the try, including the
                        // rescheduled and failed ones, so whoever waits on it is released.
                        callback.run();
                    }
                    return;
                }
            case 1:
                {
                    app.history.ViewPostCallback postCallback = (app.history.ViewPostCallback) d;
                    int position = this.c;
                    market.cards.BandAdapter bandAdapter = (market.cards.BandAdapter) this.q;
                    Object[] values = (Object[]) this.x;
                    try {
                        // Only values[0] is inserted; any further elements of the array are
                        // ignored.
                        postCallback.owner.insert(position, bandAdapter.getType(), values[0]);
                        postCallback.owner.notifyItemInserted(position);
                    } catch (IndexOutOfBoundsException e) {}
                    return;
                }
            default:
                MixedCaseBottlesView.applyBottleQuantity((MixedCaseBottlesView) d, (androidx.core.util.Pair) this.q,
                        (MixedCaseBottlesView.BottleQuantity) this.x, this.c);
                return;
        }
    }

    public i_2(MixedCaseBottlesView view, androidx.core.util.Pair item, MixedCaseBottlesView.BottleQuantity quantity, int position) {
        a = 2;
        d = view;
        this.q = item;
        this.x = quantity;
        this.c = position;
    }

    public i_2(app.history.ViewPostCallback postCallback, int position, market.cards.BandAdapter bandAdapter, Object[] values) {
        a = 1;
        d = postCallback;
        this.c = position;
        this.q = bandAdapter;
        this.x = values;
    }

    public i_2(TransportUploader uploader, com.google.android.datatransport.runtime.TransportContext transportContext, int attemptNumber, Runnable callback) {
        a = 0;
        d = uploader;
        this.q = transportContext;
        this.c = attemptNumber;
        this.x = callback;
    }
}
