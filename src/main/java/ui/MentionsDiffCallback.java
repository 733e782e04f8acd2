package ui;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

/**
 * The mention suggestions shown or hidden: the adapter's visible flag is already the new one, so
 * the old list is the users when they are now hidden, none when they are now shown.
 */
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
        return Objects.equals(adapter.users.get(oldPosition).alias, adapter.users.get(newPosition).alias);
    }
}
