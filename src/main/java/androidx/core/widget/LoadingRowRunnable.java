package androidx.core.widget;

import app.adapters.WineListAdapter;
import app.profile.SearchAllSoltatorFragment2;

/**
 * Work posted to a list; kind picks it. 20: the wine search shows its loading row while the next
 * page loads (RunnableDispatcher kind 12 hides it again).
 */
public final class LoadingRowRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public LoadingRowRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 20: {
                WineListAdapter holder = ((SearchAllSoltatorFragment2) target).wineAdapter;
                synchronized (holder) {
                    holder.adapter.setLoading(true);
                }
                return;
            }
            default:
                return;
        }
    }
}
