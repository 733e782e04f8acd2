/*
 * Shows a list of countries and their regions, keeping a full item list and a visible item list
 * that are filled and trimmed together. Each item's viewType is mapped through
 * FeatureFlags.ordinal to one of three layouts: a country row with flag and child count, a region
 * row with a sub-regions line, or a region row without it. The region layouts show a rating count
 * and average, or a not-yet-rated label. Row taps build MultiActionClickListener or
 * ActionClickListener with this adapter and the holder. setRegions fills the data, and the
 * constructor indexes the given summaries by region id.
 */
package app.history;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.soltator.marketsection.R;
import com.soltator.views.TextUtils;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.checkout.MultiActionClickListener;
import stats.RegionSummary;

public class RegionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public static final int VIEW_TYPE_COUNTRY = 0;
  /**
   * Holds the view this adapter was last attached to, which is set in onAttachedToRecyclerView.
   */
  public RecyclerView recyclerView;
  public final List<RegionItem> allItems = new ArrayList<>(100);
  /**
   * setRegions fills this with the same items as allItems, and removeRange removes from both lists
   * at the same index, so the two lists are expected to stay aligned.
   */
  public List<RegionItem> visibleItems = new ArrayList<>(100);
  /**
   * A smooth scroller that brings its target row to the top of the list when it snaps.
   */
  public final RecyclerView.SmoothScroller layoutManager;
  public final Map<Long, RegionSummary> regionsById = new HashMap<>();

  public RegionAdapter(Context context, List<RegionSummary> regionList) {
    for (RegionSummary regionSummary : regionList) {
      // A later summary with the same regionId replaces the earlier one in the map.
      regionsById.put(regionSummary.regionId, regionSummary);
    }
    // Stable ids come from getItemId, which returns the row's region id, so region ids should be
    // unique among visible rows.
    setHasStableIds(true);

    layoutManager = new LinearSmoothScroller(context) {
      @Override public int getVerticalSnapPreference() {
        return SNAP_TO_START;
      }
    };
  }

  /**
   * Shares the adapter lock with getItemCount and setRegions, so a read does not interleave with
   * setRegions clearing and refilling the list.
   */
  public synchronized RegionItem getItemAt(int pos) {
    return visibleItems.get(pos);
  }

  /** Removes {@code items} entries following {@code index} from the data set. */
  public final void removeRange(int index, int items) {
    // The same index + 1 is removed on each pass because the later entries shift left. With index
    // 3 and items 2, the original entries 4 and 5 go, while entry 3 stays. Running past the end
    // throws IndexOutOfBoundsException.
    for (int i = 0; i < items; i++) {
      allItems.remove(index + 1);
      visibleItems.remove(index + 1);
    }
  }

  @Override public synchronized int getItemCount() {
    return visibleItems.size();
  }

  @Override public synchronized long getItemId(int position) {
    return getItemAt(position).region.id;
  }

  @Override public int getItemViewType(int position) {
    final int type = getItemAt(position).viewType;
    // An ordinal of 1 or 2 keeps its own layout, and any other value, including 0, falls back to
    // the country row.
    switch (flags.FeatureFlags.ordinal(type)) {
      case 1:
        return 1;
      case 2:
        return 2;
      case 0:
      default:
        return VIEW_TYPE_COUNTRY;
    }
  }

  public static void bindCountryRow(Context context, RegionItem regionItem, TextView regionsIn, TextView count) {
    // Html.fromHtml renders any markup in the string resource around the inserted region name.
    regionsIn.setText(Html.fromHtml(context.getString(R.string.regions_in_x, regionItem.region.name)));
    Drawable flag = ViewUtils.getCountryFlagDrawable(context, regionItem.region.countryCode);
    // The relative variant puts the flag at the start side, so it moves to the right in
    // right-to-left layouts.
    regionsIn.setCompoundDrawablesRelativeWithIntrinsicBounds(flag, null, null, null);
    count.setText(context.getString(R.string._count, regionItem.childCount));
  }

  public final void bindRegionRow(Context context, RegionItem regionItem, TextView name, TextView subRegions,
                             TextView ratings, TextView notYetRated, Chip avgRating) {
    // The rating-only layout passes null here, so the sub-regions line is handled only for the
    // layout that has one.
    if (subRegions != null) {
      if (regionItem.childCount > 0) {
        subRegions.setVisibility(View.VISIBLE);
        // The plural form follows childCount: for example, 1 and 3 can pick different wordings,
        // and 3 is also the number inserted.
        subRegions.setText(context.getResources().getQuantityString(R.plurals.show_x_subregions, regionItem.childCount, regionItem.childCount));
      } else {
        subRegions.setVisibility(View.GONE);
      }
    }
    // The three views are switched together on every bind so that a reused holder never keeps a
    // previous region's count or chip. With ratingsCount 0, only the not-yet-rated label shows.
    if (regionItem.region.ratingsCount > 0) {
      ratings.setText(context.getResources().getQuantityString(R.plurals.x_ratings, regionItem.region.ratingsCount, regionItem.region.ratingsCount));
      ratings.setVisibility(View.VISIBLE);
      notYetRated.setVisibility(View.GONE);
      avgRating.setText(TextUtils.getRatingString(regionItem.region.averageRating));
      avgRating.setVisibility(View.VISIBLE);
    } else {
      ratings.setVisibility(View.GONE);
      notYetRated.setVisibility(View.VISIBLE);
      avgRating.setVisibility(View.GONE);
    }
    name.setText(regionItem.region.name);
  }

  /**
   * Both lists get the same items in the same order. Nothing is notified here, so the RecyclerView
   * only shows the new items after a notify call.
   */
  public synchronized void setRegions(List<RegionItem> regionItems) {
    allItems.clear();
    visibleItems.clear();
    allItems.addAll(regionItems);
    visibleItems.addAll(regionItems);
  }

  @Override public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
    // Two header decorations are added on each attach, so attaching to another RecyclerView adds
    // them there as well.
    recyclerView.addItemDecoration(new StickyHeaderDecoration());
    recyclerView.addItemDecoration(new StickyHeaderDecoration2());
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    RegionItem regionItem = getItemAt(position);
    // The holder's own view type is the one onCreateViewHolder used, so each cast below matches
    // the holder class created for that type.
    switch (holder.getItemViewType()) {
      case RegionAdapter.VIEW_TYPE_COUNTRY:
        bindCountryRow(holder.itemView.getContext(), regionItem,
            ((CountryViewHolder) holder).regionsIn, ((CountryViewHolder) holder).count);
        break;
      case 1:
        bindRegionRow(holder.itemView.getContext(), regionItem, ((RegionSubRegionsViewHolder) holder).name,
            ((RegionSubRegionsViewHolder) holder).subRegions, ((RegionSubRegionsViewHolder) holder).ratings,
            ((RegionSubRegionsViewHolder) holder).notYetRated, ((RegionSubRegionsViewHolder) holder).avgRating);
        break;
      case 2:
        // Passing null for the sub-regions line makes bindRegionRow skip it for this layout.
        bindRegionRow(holder.itemView.getContext(), regionItem, ((RegionRatingViewHolder) holder).name, null,
            ((RegionRatingViewHolder) holder).ratings, ((RegionRatingViewHolder) holder).notYetRated,
            ((RegionRatingViewHolder) holder).avgRating);
        break;
    }
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    switch (viewType) {
      case 1:
        final RegionSubRegionsViewHolder regionSubRegionViewHolder = new RegionSubRegionsViewHolder(
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_region, parent, false));
        regionSubRegionViewHolder.itemView.setOnClickListener(v -> {
          // A negative adapter position means the row is no longer bound to an item, for example
          // while it is being removed, so the tap is ignored.
          if (regionSubRegionViewHolder.getAdapterPosition() < 0)
            return;
          RegionItem item = getItemAt(regionSubRegionViewHolder.getAdapterPosition());
          // A region's tap opens its page.
          new MultiActionClickListener(this, regionSubRegionViewHolder, parent, 2).onClick(v);
        });
        regionSubRegionViewHolder.subRegions.setOnClickListener(v -> {
          if (regionSubRegionViewHolder.getAdapterPosition() < 0)
            return;
          RegionItem item = getItemAt(regionSubRegionViewHolder.getAdapterPosition());
        });
        return regionSubRegionViewHolder;
      case 2:
        final RegionRatingViewHolder regionRatingViewHolder = new RegionRatingViewHolder(
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_region, parent, false));
        regionRatingViewHolder.itemView.setOnClickListener(v -> {
          if (regionRatingViewHolder.getAdapterPosition() < 0)
            return;
          RegionItem item = getItemAt(regionRatingViewHolder.getAdapterPosition());
          // Rating rows are given the same listener arguments as sub-region rows, so a tap behaves
          // the same on both.
          new MultiActionClickListener(this, regionRatingViewHolder, parent, 2).onClick(v);
        });
        return regionRatingViewHolder;
      case VIEW_TYPE_COUNTRY:
      default:
        final CountryViewHolder countryViewHolder = new CountryViewHolder(
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false));
        countryViewHolder.itemView.setOnClickListener(v -> {
          if (countryViewHolder.getAdapterPosition() < 0)
            return;
          RegionItem item = getItemAt(countryViewHolder.getAdapterPosition());
          // A country's tap shows its top-level regions under it, or hides them again.
          new app.callbacks.ActionClickListener(this, countryViewHolder, 14).onClick(v);
        });
        return countryViewHolder;
    }
  }

  /** The kinds of row that RegionItem.viewType holds. */
  public static final class ItemType {
    public static final int ITEM_COUNTRY = 1;
    public static final int ITEM_ALPHABET = 4;
  }

  /**
   * One list entry. viewType holds the raw value that getItemViewType maps to a layout, and
   * childCount feeds the country count and the sub-regions line.
   */
  public static class RegionItem {
    public final int viewType;
    public final RegionItem parent;
    public RegionSummary region;
    public final int childCount;
    public int position;

    public RegionItem(int viewType, long id, RegionItem parent, int childCount, RegionSummary region) {
      this.viewType = viewType;
      this.parent = parent;
      this.childCount = childCount;
      this.region = region;
    }
  }

  /**
   * Matches rows by region id. Because RegionItem does not override equals, contents count as the
   * same only when both lists hold the very same object.
   */
  public static class RegionDiffCallback extends DiffUtil.Callback {
    public final List<RegionItem> oldItems;
    public final List<RegionItem> newItems;

    /**
     * The new list comes first in the arguments and the old list second.
     */
    public RegionDiffCallback(List<RegionItem> newItems, List<RegionItem> oldItems) {
      this.newItems = newItems;
      this.oldItems = oldItems;
    }

    @Override public int getOldListSize() {
      return oldItems.size();
    }

    @Override public int getNewListSize() {
      return newItems.size();
    }

    @Override public boolean areItemsTheSame(int i, int i1) {
      return oldItems.get(i).region.id == newItems.get(i1).region.id;
    }

    @Override public boolean areContentsTheSame(int i, int i1) {
      return oldItems.get(i).equals(newItems.get(i1));
    }

    @Override public Object getChangePayload(int i, int i1) {
      // A null payload makes changed rows rebind in full.
      return null;
    }
  }

  public static class CountryViewHolder extends RecyclerView.ViewHolder {
    public TextView regionsIn, count;

    public CountryViewHolder(View itemView) {
      super(itemView);
      regionsIn = itemView.findViewById(R.id.regions_in);
      count = itemView.findViewById(R.id.count);
    }
  }
  /** A region row with its sub-region line: a region row as the rating rows are, so the region's page opens from it alike. */
  public static class RegionSubRegionsViewHolder extends RegionRatingViewHolder {
    public TextView subRegions;
    public RegionSubRegionsViewHolder(View itemView) {
      super(itemView);
      subRegions = itemView.findViewById(R.id.sub_regions);
    }
  }
  /**
   * Holds the views of a region row. It is the base class of the sub-regions holder, so both
   * region layouts share the name, rating and chip fields.
   */
  public static class RegionRatingViewHolder extends RecyclerView.ViewHolder {
    public TextView name, ratings, notYetRated;
    public Chip avgRating;
    public RegionRatingViewHolder(View itemView) {
      super(itemView);
      name = itemView.findViewById(R.id.name);
      avgRating = itemView.findViewById(R.id.avg_rating);
      ratings = itemView.findViewById(R.id.ratings);
      notYetRated = itemView.findViewById(R.id.not_yet_rated);
    }
  }
}
