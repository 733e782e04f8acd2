/*
 * Feeds DiffUtil the old and new onboarding lists so that a refresh animates only the rows that
 * moved or changed.
 */
package ui;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/** The onboarding steps before and after a refresh: a row is its step, and changes when it is done. */
public class OnboardingDiffCallback extends DiffUtil.Callback {
    public final OnboardingAdapter adapter;
    public final List<OnboardingAdapter.Item> oldItems;
    public final List<OnboardingAdapter.Item> newItems;

    public OnboardingDiffCallback(OnboardingAdapter adapter, List<OnboardingAdapter.Item> oldItems, List<OnboardingAdapter.Item> newItems) {
        this.adapter = adapter;
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        // A row's identity is its step, so a step that changes place in the list shows as a move
        // rather than as a removal and an insert.
        return oldItems.get(oldPosition).step == newItems.get(newPosition).step;
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        // DiffUtil calls this only for pairs that areItemsTheSame matched, and only the completed
        // flag is compared, so edits to any other field of such an item do not rebind its row.
        return oldItems.get(oldPosition).completed == newItems.get(newPosition).completed;
    }
}
