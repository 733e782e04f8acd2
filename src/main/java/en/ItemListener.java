package en;

import oq.CompositeAdapter;

/** Told when the user chooses or unchooses an entry of a section. */
public interface ItemListener {
    void onItemChanged(CompositeAdapter.Entry entry, boolean selected);
}
