package vl;

import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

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
        return index < baseSubitems.size() ? baseSubitems.get(index) : hiddenSubitems.get(index - baseSubitems.size());
    }

    @Override
    public int getChildCount() {
        int all = baseSubitems.size() + (hiddenSubitems != null ? hiddenSubitems.size() : 0);
        return expanded ? all : Math.min(3, all);
    }

    /** Chooses or unchooses every entry. */
    public void setChecked(boolean checked) {
        for (int i = 0; i < baseSubitems.size() + (hiddenSubitems != null ? hiddenSubitems.size() : 0); i++) {
            getEntry(i).selected = checked;
            listener.onItemChanged(getEntry(i), checked);
        }
        parent.notifyItemRangeChanged(getPosition(), getChildCount());
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(new CheckBox(parent.getContext())) {
        };
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, int index) {
        CheckBox box = (CheckBox) holder.itemView;
        CompositeAdapter.Entry entry = getEntry(index);
        box.setOnCheckedChangeListener(null);
        box.setText(entry.name);
        box.setEnabled(!grayed);
        if (icon != null) {
            box.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
        }
        box.setChecked(entry.selected);
        box.setOnCheckedChangeListener((view, checked) -> {
            if (!multiselectable && checked) {
                for (int i = 0; i < getChildCount(); i++) {
                    getEntry(i).selected = false;
                }
                parent.notifyItemRangeChanged(getPosition(), getChildCount());
            }
            entry.selected = checked;
            listener.onItemChanged(entry, checked);
        });
    }
}
