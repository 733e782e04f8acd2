/*
 * Draws a pinned country header over a RegionAdapter list after its rows are drawn. On each pass
 * it walks the visible children. For each country or alphabet row at or above the top edge, it
 * binds a country, either the row itself or its parent, into one lazily inflated header view and
 * paints it at the top.
 */
package app.history;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Built once on the first draw and rebound for every header painted after that.
     */
    public RegionAdapter.CountryViewHolder headerHolder;

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (headerHolder == null) {

            View country = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false);
            headerHolder = new RegionAdapter.CountryViewHolder(country);
        }

        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);

            int position = parent.getChildAdapterPosition(view);

            if (position == RecyclerView.NO_POSITION) {
                // A child without an adapter position ends the whole pass rather than skipping to
                // the next child.
                return;
            }

            RegionAdapter adapter = (RegionAdapter) parent.getAdapter();
            RegionAdapter.RegionItem regionItemCountry = adapter.getItemAt(position);

            if (regionItemCountry.viewType == RegionAdapter.ItemType.ITEM_COUNTRY ||
                    regionItemCountry.viewType == RegionAdapter.ItemType.ITEM_ALPHABET) {
                // Alphabet rows never bind themselves; they, and country rows whose position field
                // is 0 or whose top is below the edge, fall through to the parent branch.
                if (regionItemCountry.position > 0 && view.getTop() <= 0 &&
                        regionItemCountry.viewType != RegionAdapter.ItemType.ITEM_ALPHABET) {
                    RegionAdapter.bindCountryRow(parent.getContext(), regionItemCountry, headerHolder.regionsIn, headerHolder.count);

                    // Every matching child paints the header again, so the last one in child order
                    // is the header left visible.
                    drawHeader(canvas, view, headerHolder.itemView, parent);

                } else if (regionItemCountry.parent != null &&
                        (regionItemCountry.parent.position > 0 && view.getTop() <= 0)) {
                    RegionAdapter.bindCountryRow(parent.getContext(), regionItemCountry.parent,
                            headerHolder.regionsIn, headerHolder.count);

                    drawHeader(canvas, view, headerHolder.itemView, parent);

                }
            }
        }
    }

    // Draws the header at the top of the list, pushed up by the row below it
    public final void drawHeader(Canvas canvas, View view, View header, View parent) {
        canvas.save();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(widthSpec, heightSpec);

        final int measuredHeight = header.getMeasuredHeight();
        header.layout(0, 0, parent.getWidth(), measuredHeight);
        // The offset is never negative: with a header 40 px tall and a row top of -10, max(0, -50)
        // gives 0, so the header sits at y 0.
        canvas.translate(0, Math.max(0, view.getTop() - measuredHeight));
        header.draw(canvas);
        canvas.restore();
    }
}
