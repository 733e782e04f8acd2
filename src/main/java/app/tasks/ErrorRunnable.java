package app.tasks;

import android.app.Activity;

import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;

import java.util.List;

import app.auth.VintageStore;
import app.history.ItemCallback;
import app.history.ResultsAdapter;
import tracking.ItemAction;

/**
 * Work handed a target, a subject and a follow-up, chosen by kind: 3 stores the vintages of a
 * screen's carts (off the main thread) and then runs the follow-up on the screen's thread; 4 puts a
 * band's loaded result at the end of the results list, unless the list is gone.
 */
public final class ErrorRunnable implements Runnable {
    public final Object target;
    public final Object subject;
    public final Object extra;
    public final int kind;

    public ErrorRunnable(Object target, Object subject, Object extra, int kind) {
        this.target = target;
        this.subject = subject;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (kind == 3) {
            for (CartBackend cart : (List<CartBackend>) subject) {
                if (cart != null && cart.items != null) {
                    for (CartItemBackend item : cart.items) {
                        if (item.vintage != null) {
                            VintageStore.saveVintage(item.vintage, false);
                        }
                    }
                }
            }
            ((Activity) target).runOnUiThread((Runnable) extra);
            return;
        }
        ResultsAdapter owner = ((ItemCallback) target).owner;
        Object[] values = (Object[]) extra;
        if (owner.listView == null || values == null || values.length == 0) {
            return;
        }
        int position = owner.getItemCount();
        owner.insert(position, (ItemAction) subject, values[0]);
        owner.notifyItemInserted(position);
    }
}
