/*
 * Lists a section's entries in a composite adapter, indexing first through the base list and then
 * through the optional hidden list. The row count is capped at three unless expanded is set. Each
 * row is a CheckBox tied to its entry's selected flag: checking it writes the flag and reports the
 * change to the listener, and in single-choice mode every other selected entry is unselected and
 * reported first. refresh asks the parent to redraw this item's current rows after selections
 * change.
 */
package vl;

import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import en.ItemListener;
import oq.CompositeAdapter;

/**
 * A section's entries, one check box a row: the first three, and all of them once expanded. A
 * single-choice section keeps one entry chosen; the listener hears each change.
 */
public class SectionItem extends CompositeAdapter.Item {
    public final List<CompositeAdapter.Entry> baseSubitems;
    public final List<CompositeAdapter.Entry> hiddenSubitems;
    public final boolean multiselectable;
    public final ItemListener listener;
    public final boolean grayed;
    public Integer icon;
    public boolean expanded;

    public SectionItem(CompositeAdapter parent, List<CompositeAdapter.Entry> baseSubitems, List<CompositeAdapter.Entry> hiddenSubitems,
                       boolean multiselectable, ItemListener listener, boolean grayed) {
        super(parent);
        this.baseSubitems = baseSubitems;
        this.hiddenSubitems = hiddenSubitems;
        this.multiselectable = multiselectable;
        this.listener = listener;
        this.grayed = grayed;
    }

    /** The entry of a row: the base entries, then the hidden ones. */
    public CompositeAdapter.Entry getEntry(int index) {
        // The index runs past the base list into the hidden list. With 2 base entries, index 3
        // maps to hidden entry 1.
        return index < baseSubitems.size() ? baseSubitems.get(index) : hiddenSubitems.get(index - baseSubitems.size());
    }

    /** All the entries: the base ones, then the hidden ones. */
    public List<CompositeAdapter.Entry> getEntries() {
        // Builds a new list on each call, so callers may change entries' flags while looping over
        // it.
        List<CompositeAdapter.Entry> entries = new ArrayList<>(baseSubitems);
        if (hiddenSubitems != null) {
            entries.addAll(hiddenSubitems);
        }
        return entries;
    }

    /** Redraws the section's rows. */
    public void refresh() {
        parent.notifyItemRangeChanged(getPosition(), getChildCount());
    }

    @Override
    public int getChildCount() {
        // With 2 base and 4 hidden entries, all is 6, so the section shows 3 rows collapsed and 6
        // rows expanded.
        int all = baseSubitems.size() + (hiddenSubitems != null ? hiddenSubitems.size() : 0);
        return expanded ? all : Math.min(3, all);
    }

    /** Chooses or unchooses every entry. */
    public void setChecked(boolean checked) {
        for (CompositeAdapter.Entry entry : getEntries()) {
            // Every entry, hidden ones included, is set and reported, even when it already held
            // that value.
            entry.selected = checked;
            listener.onItemChanged(entry, checked);
        }
        refresh();
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new WineSelectionViewHolder(new CheckBox(parent.getContext()));
    }

    /** A row: its check box. */
    public static class WineSelectionViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;

        public WineSelectionViewHolder(CheckBox checkBox) {
            super(checkBox);
            this.checkBox = checkBox;
        }
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, int index) {
        CheckBox box = (CheckBox) holder.itemView;
        CompositeAdapter.Entry entry = getEntry(index);
        // Detaches the recycled box's old listener before setChecked, so restoring the stored
        // state does not fire a change.
        box.setOnCheckedChangeListener(null);
        box.setText(entry.name);
        box.setEnabled(!grayed);
        if (icon != null) {
            // icon is a drawable resource id, placed on the start side of the box.
            box.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
        }
        box.setChecked(entry.selected);
        box.setOnCheckedChangeListener((view, checked) -> {
            // Only a check in single-choice mode clears the other entries. Unchecking the chosen
            // entry leaves no entry chosen.
            if (!multiselectable && checked) {
                for (CompositeAdapter.Entry other : getEntries()) {
                    if (other != entry && other.selected) {
                        other.selected = false;
                        listener.onItemChanged(other, false);
                    }
                }
                // Redraws the rows so that cleared boxes appear unchecked. Their listeners are
                // detached during rebind, so the clearing is not reported a second time.
                refresh();
            }
            // The tapped entry's own flag is written after the others are cleared, and it is
            // reported last.
            entry.selected = checked;
            listener.onItemChanged(entry, checked);
        });
    }
}
