/*
 * Adds a TextView with a review's note to the end of a wine promo fragment's LinearLayout.
 */
package ic;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltator.fragments.takeover.WinePromoFragment;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

/** Runs one UI step of the given kind: 2 shows a review's note in the wine promo's container. */
public final class ReviewNoteRunnable implements Runnable {
    public final int kind;
    public final Object target, review, container;

    /**
     * The item argument becomes review; the arguments come in a different order from the fields.
     */
    public ReviewNoteRunnable(Object target, Object container, Object item, int kind) {
        this.kind = kind;
        this.target = target;
        this.container = container;
        review = item;
    }

    @Override
    public void run() {
        WinePromoFragment fragment = (WinePromoFragment) target;
        LinearLayout container = (LinearLayout) this.container;
        // requireContext throws IllegalStateException if the fragment is not attached; each run
        // adds a new full-width view, so two runs show the note twice.
        TextView note = new TextView(fragment.requireContext());
        note.setText(((ReviewBackend) review).getNote());
        container.addView(note, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
