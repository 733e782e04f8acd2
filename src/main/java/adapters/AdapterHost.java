/*
 * Flattens a list of BaseBinder sections into one RecyclerView. Positions run through the sections
 * in list order, and each section's index in that list is its view type, which lets
 * onCreateViewHolder hand creation to the right section. Every change to the list calls
 * notifyDataSetChanged, so the whole list is redrawn, however small the change.
 */
package adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.vintage.cards.BaseBinder;
import sections.Section;
import sections.SectionHost;

/** A RecyclerView adapter made of sections: each section has its own rows, and its own view type. */
public class AdapterHost extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionHost {
    public final List<BaseBinder> sections = new ArrayList<>();

    @Override
    public void refresh(Section section) {
        notifyDataSetChanged();
    }

    public void addSection(BaseBinder section) {
        sections.add(section);
        notifyDataSetChanged();
    }

    /** Puts the given sections in place of the page's sections. */
    public void setItems(List<? extends BaseBinder> items) {
        sections.clear();
        sections.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (BaseBinder section : sections) count += section.getItemCount();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Subtracts each section's size until the position goes negative. With sizes 2 and 3 and
        // position 3: 3-2=1, then 1-3=-2, so the row belongs to view type 1.
        for (int i = 0; i < sections.size(); i++) {
            position -= sections.get(i).getItemCount();
            if (position < 0) return i;
        }
        // A position at or beyond the total count matches no section.
        throw new IndexOutOfBoundsException();
    }

    /** The row's position within its own section. */
    public int getSectionPosition(int position) {
        // Returns the offset inside the first section that still contains the position. With sizes
        // 2 and 3, position 3 gives 3-2=1.
        for (BaseBinder section : sections) {
            if (position < section.getItemCount()) return position;
            position -= section.getItemCount();
        }
        return RecyclerView.NO_POSITION;
    }

    /** The list position of the section's row at position. */
    public int getSectionPosition(BaseBinder section, int position) {
        // Sections are matched by identity, and the sizes of the sections before the given one are
        // added. A section that is not in the list gives NO_POSITION.
        for (BaseBinder other : sections) {
            if (other == section) return position;
            position += other.getItemCount();
        }
        return RecyclerView.NO_POSITION;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return sections.get(viewType).onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both lookups walk the sections from the start, so each bind costs time in proportion to
        // the number of sections.
        sections.get(getItemViewType(position)).onBindViewHolder(holder, getSectionPosition(position));
    }
}
