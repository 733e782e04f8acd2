/*
 * A composite adapter item with a single row: a SwitchCompat labelled with the section's text. The
 * switch's on state comes from the checked field, and taps go to a ProfileSwitchListener that is
 * handed this item.
 */
package vl;

import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ProfileSwitchListener;
import app.text.TextItem.Listener;
import oq.CompositeAdapter;

/**
 * A section's description row, with a switch that chooses all of the section's entries at once; the
 * callback names the section (see ProfileSwitchListener).
 */
public class TextItem extends CompositeAdapter.Item {
    public final String text;
    public final boolean grayed;
    public final Listener callback;
    public boolean checked;

    public TextItem(CompositeAdapter parent, String text, boolean grayed, Listener callback) {
        super(parent);
        this.text = text;
        this.grayed = grayed;
        this.callback = callback;
    }

    @Override
    public int getChildCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(new SwitchCompat(parent.getContext())) {
        };
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, int index) {
        SwitchCompat view = (SwitchCompat) holder.itemView;
        // Removes the listener before setChecked, so that binding the stored state reports
        // nothing.
        view.setOnCheckedChangeListener(null);
        view.setText(text);
        // A grayed item shows a disabled switch, which the user cannot toggle.
        view.setEnabled(!grayed);
        view.setChecked(checked);
        // Attaches a new listener of kind 1 on every bind. It holds this item, and how it uses the
        // tap and the checked field is decided in ProfileSwitchListener.
        view.setOnCheckedChangeListener(new ProfileSwitchListener(this, 1));
    }
}
