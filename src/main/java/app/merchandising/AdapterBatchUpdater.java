package app.merchandising;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

/** Refreshes the rows of a list whose prices are known, keyed by row position. */
public class AdapterBatchUpdater {
    public static void update(RecyclerView.Adapter adapter, LongSparseArray<Long> ids) {
        for (int i = 0; i < ids.size(); i++) adapter.notifyItemChanged((int) ids.keyAt(i));
    }
}
