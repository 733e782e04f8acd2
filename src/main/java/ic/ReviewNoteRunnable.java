package ic;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltator.fragments.takeover.WinePromoFragment;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

/** Runs one UI step, a the kind: 2 shows a review's note (c) in the wine promo's container (d). */
public final class ReviewNoteRunnable implements Runnable {
    public final int a;
    public final Object b, c, d;

    public ReviewNoteRunnable(Object target, Object container, Object item, int kind) {
        a = kind;
        b = target;
        d = container;
        c = item;
    }

    @Override
    public void run() {
        WinePromoFragment fragment = (WinePromoFragment) b;
        LinearLayout container = (LinearLayout) d;
        TextView note = new TextView(fragment.requireContext());
        note.setText(((ReviewBackend) c).getNote());
        container.addView(note, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
