/*
 * Pushes a visibility flag into the mentions adapter and, when the list is shown, replaces the
 * empty message with the list. The diff is computed and dispatched only when the flag changes, so
 * repeated runs with the same value do no list work.
 */
package app.profile;

import androidx.recyclerview.widget.DiffUtil;

import com.soltator.fragments.MentionsFragment;

import ui.MentionsAdapter;
import ui.MentionsDiffCallback;
import android.view.View;

public final class MentionsUpdateRunnable implements Runnable {

    public final MentionsFragment mentionsFragment;

    public final boolean visible;

    @Override
    public final void run() {
        MentionsFragment fragment = this.mentionsFragment;
        boolean visible = this.visible;

        MentionsAdapter adapter = fragment.adapter;
        // A null adapter skips the diff, but the view changes below still run.
        if (adapter != null && adapter.visible != visible) {
            adapter.visible = visible;
            DiffUtil.calculateDiff(new MentionsDiffCallback(adapter, visible), true).dispatchUpdatesTo(adapter);
        }

        // When the flag is false, neither view is touched.
        if (visible) {
            fragment.binding.mentionsRecyclerView.setVisibility(View.VISIBLE);
            fragment.binding.noUsersFound.setVisibility(View.GONE);
        }
    }

    public MentionsUpdateRunnable(MentionsFragment fragment, boolean visible) {
        this.mentionsFragment = fragment;
        this.visible = visible;
    }
}
