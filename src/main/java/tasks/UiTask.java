package tasks;

import android.text.Editable;
import android.view.View;

import com.soltator.fragments.DecimalReviewFragment;

import java.util.List;

import databinding.DecimalReviewButtonsBinding;
import helpers.FlavorKeywordStore;
import holders.OverviewHost;

/**
 * The app's UI-thread task (target, text, matches, last keystroke time, kind). Kind 1: the review
 * editor's flavour chips show once its note names a known flavour, unless the note has changed
 * since it was parsed.
 */
public final class UiTask implements Runnable {
    public final Object target;
    public final Editable editable;
    public final List<FlavorKeywordStore.Match> matches;
    public final long[] lastTypedAt;
    public final int kind;

    public UiTask(Object target, Editable editable, List<FlavorKeywordStore.Match> matches, long[] lastTypedAt, int kind) {
        this.target = target;
        this.editable = editable;
        this.matches = matches;
        this.lastTypedAt = lastTypedAt;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            DecimalReviewFragment fragment = (DecimalReviewFragment) target;
            if (!fragment.isAdded() || !editable.toString().equals(fragment.binding.addReviewContainer.reviewNote.getText().toString())) {
                return;
            }
            int visibility = matches.isEmpty() ? View.GONE : View.VISIBLE;
            ((DecimalReviewButtonsBinding) fragment.binding.reviewActions.buttons).flavoursChip.setVisibility(visibility);
            fragment.binding.stickyDecimalReviewButtons.flavoursChip.setVisibility(visibility);
        }
    }
}
