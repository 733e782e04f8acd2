/*
 * Base for one section of a sectioned list: each tab keeps its host, its activity and a selected
 * flag that subclasses read in their item counts. Changing the selection calls refresh, which
 * redraws the whole parent list. Finer changes, such as a DiffUtil result dispatched to
 * updateCallback, are mapped from this section's positions to the parent's through
 * getSectionPosition before the parent is notified.
 */
package search.users;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ListUpdateCallback;

import adapters.AdapterHost;
import app.vintage.cards.BaseBinder;

/**
 * One tab of the find friends list, a section of its parent adapter. A tab shows its rows only
 * while selected; updateCallback passes the tab's own row changes on to the parent's positions.
 */
public abstract class FragmentAdapter extends BaseBinder {
    public final AdapterHost parentAdapter;
    public final FragmentActivity activity;
    public boolean selected;
    /**
     * Positions arriving here are local to this section. Without getSectionPosition, an insert at
     * row 0 of a tab lower down would be notified at the top of the whole list.
     */
    public final ListUpdateCallback updateCallback = new ListUpdateCallback() {
        @Override
        public void onInserted(int position, int count) {
            parentAdapter.notifyItemRangeInserted(parentAdapter.getSectionPosition(FragmentAdapter.this, position), count);
        }

        @Override
        public void onRemoved(int position, int count) {
            parentAdapter.notifyItemRangeRemoved(parentAdapter.getSectionPosition(FragmentAdapter.this, position), count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            parentAdapter.notifyItemMoved(parentAdapter.getSectionPosition(FragmentAdapter.this, fromPosition), parentAdapter.getSectionPosition(FragmentAdapter.this, toPosition));
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            parentAdapter.notifyItemRangeChanged(parentAdapter.getSectionPosition(FragmentAdapter.this, position), count, payload);
        }
    };

    /**
     * A tab created without a flag starts selected.
     */
    public FragmentAdapter(AdapterHost parent, FragmentActivity activity) {
        this(parent, activity, true);
    }

    public FragmentAdapter(AdapterHost parent, FragmentActivity activity, boolean selected) {
        super(parent);
        this.parentAdapter = parent;
        this.activity = activity;
        this.selected = selected;
    }

    public void select() {
        selected = true;
        refresh();
    }

    public void deselect() {
        selected = false;
        refresh();
    }

    /**
     * Subclasses override this to rebuild their rows first, then call through to notify the
     * parent.
     */
    public void refresh() {
        parentAdapter.notifyDataSetChanged();
    }
}
