package app.history;

import adapters.CompositeAdapter;

public class StableIdsAdapter extends CompositeAdapter {
    public StableIdsAdapter() {
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // View type 2 at local position 7 gives id 207. Ids stay unique only while every local
        // position is under 100.
        return (getItemViewType(position) * 100) + getLocalPosition(position);
    }
}
