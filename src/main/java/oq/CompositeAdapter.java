package oq;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list made of items one after another (a header, a text, a section of entries, an expander),
 * each giving some rows; a row's view type is its item's index.
 */
public class CompositeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** One choice of a section: its id, its name, and whether it is chosen. */
    public static class Entry {
        public final long id;
        public final String name;
        public boolean selected;

        public Entry(long id, String name, boolean selected) {
            this.id = id;
            this.name = name;
            this.selected = selected;
        }
    }

    /** A part of the list: its rows, made and bound by the part. */
    public abstract static class Item {
        public final CompositeAdapter parent;

        public Item(CompositeAdapter parent) {
            this.parent = parent;
        }

        public abstract int getChildCount();

        public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

        public abstract void bind(RecyclerView.ViewHolder holder, int index);

        /** The list position of the item's first row. */
        public int getPosition() {
            int position = 0;
            for (Item item : parent.items) {
                if (item == this) {
                    break;
                }
                position += item.getChildCount();
            }
            return position;
        }
    }

    public final List<Item> items = new ArrayList<>();

    /** The index of the item a position falls in; it keys the position's row. */
    public int itemKeyAt(int position) {
        for (int i = 0; i < items.size(); i++) {
            position -= items.get(i).getChildCount();
            if (position < 0) {
                return i;
            }
        }
        throw new IndexOutOfBoundsException();
    }

    /** Tells the list of rows an item has gained from its row start on. */
    public void onItemRangeInserted(Item item, int start, int count) {
        notifyItemRangeInserted(item.getPosition() + start, count);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Item item : items) {
            count += item.getChildCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return itemKeyAt(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return items.get(viewType).createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Item item = items.get(itemKeyAt(position));
        item.bind(holder, position - item.getPosition());
    }
}
