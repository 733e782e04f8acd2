package app.auth;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Spans of a grid of itemCount items: each item takes one column, except that the items of an
 * unfilled last row share the row's width.
 */
public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final GridSpanConfig config;
    public final int itemCount;

    public GridSpanSizeLookup(GridSpanConfig config, int itemCount) {
        this.config = config;
        this.itemCount = itemCount;
    }

    @Override
    public int getSpanSize(int position) {
        int columns = config.spanCount;
        int lastRowCount = itemCount % columns;
        if (lastRowCount != 0 && position >= itemCount - lastRowCount) {
            return columns / lastRowCount;
        }
        return 1;
    }
}
