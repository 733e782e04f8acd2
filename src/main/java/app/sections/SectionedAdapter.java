/*
 * Adapts the base binder's item calls to sections. The item count is the section count, and each
 * position is passed on unchanged as a section index, so subclasses implement only the three
 * section methods.
 */
package app.sections;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapters.AdapterHost;
import app.vintage.cards.BaseBinder;

/** A section of an AdapterHost with one row per section of its own. */
public abstract class SectionedAdapter extends BaseBinder {
    public SectionedAdapter(AdapterHost host) {
        super(host);
    }

    /**
     * This sets how many rows the host binds: with 3 sections, positions 0, 1 and 2 are bound.
     */
    public abstract int getSectionCount();

    public abstract RecyclerView.ViewHolder onCreateSectionedViewHolder(ViewGroup parent);

    public abstract void onBindSectionedViewHolder(RecyclerView.ViewHolder holder, int section);

    @Override
    public int getItemCount() {
        return getSectionCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return onCreateSectionedViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindSectionedViewHolder(holder, position);
    }
}
