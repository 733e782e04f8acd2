package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import ui.MentionUserAdapter;
import usercards.UserCardHelper;

/**
 * The listener a list hands its rows: it names the object that owns the list and what kind of list
 * it is. When a row's user changes (a follow), a list that is an adapter redraws.
 */
public class DispatchListener implements MentionUserAdapter.MentionListener, UserCardHelper.Listener {
    public final Object owner;
    public final int kind;

    public DispatchListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onDataChanged() {
        if (owner instanceof RecyclerView.Adapter) {
            ((RecyclerView.Adapter<?>) owner).notifyDataSetChanged();
        }
    }
}
