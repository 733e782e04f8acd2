package app.history;

import adapters.CompositeAdapter;

public class StableIdsAdapter extends CompositeAdapter {
    public StableIdsAdapter() {
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // View type 2 at local position 7 gives id (2L << 32) + 7. Ids stay unique for every
        // non-negative int local position.
        return ((long) getItemViewType(position) << 32) + getLocalPosition(position);
    }
}
