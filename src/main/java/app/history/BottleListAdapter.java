/*
 * Feeds a list of purchase items into BottleAdapterBase, reading the vintage, thumbnail and bottle
 * count from the item at each position. Tapping a bottle's image opens that bottle through
 * BottleHelper.
 */
package app.history;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.merchandising.BottleHelper;

import com.soltator.jsonModels.PurchaseItem;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.List;

public class BottleListAdapter extends BottleAdapterBase {

    public static final int DEFAULT_VIEW_TYPE = 0;

    public final List<PurchaseItem> bottles;

    public BottleListAdapter(Context context, List<PurchaseItem> bottles) {
        super(context);
        this.bottles = bottles;
    }

    @Override
    public int getCount() {
        return bottles.size();
    }

    @Override
    public Uri getThumbnailUri(int position) {
        return BottleHelper.thumbnailUriOf(getBottle(position));
    }

    @Override
    public boolean hasBottleCount(int position) {
        // Every purchase item has a count, so its slot always shows the count text and never the
        // unavailable image.
        return true;
    }

    @Override
    public int getBottleCount(int position) {
        return getBottle(position).bottleCount;
    }

    @Override
    public VintageBackend getVintage(int position) {
        return getBottle(position).vintage;
    }

    public final PurchaseItem getBottle(int position) {
        return bottles.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BottleViewHolder bottleViewHolder = (BottleViewHolder) holder;
        super.bindBottle(bottleViewHolder, position);
        // The click reads getAdapterPosition at tap time rather than the bound position, so after
        // items move it opens the bottle now in that slot.
        bottleViewHolder.image.setOnClickListener(v -> BottleHelper.openBottle(context,
                getBottle(bottleViewHolder.getAdapterPosition())));
    }
}
