package app.profile;

import androidx.recyclerview.widget.DiffUtil;

import ui.MentionsAdapter;

/** The change of the mention list when it is shown (all its users come in) or hidden (all go). */
public class MentionsDiffCallback extends DiffUtil.Callback {
    public final MentionsAdapter adapter;
    public final boolean visible;

    public MentionsDiffCallback(MentionsAdapter adapter, boolean visible) {
        this.adapter = adapter;
        this.visible = visible;
    }

    @Override
    public int getOldListSize() {
        return visible ? 0 : adapter.users.size();
    }

    @Override
    public int getNewListSize() {
        return visible ? adapter.users.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        return adapter.users.get(oldPosition).id == adapter.users.get(newPosition).id;
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        return true;
    }
}
