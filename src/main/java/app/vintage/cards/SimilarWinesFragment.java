/*
 * Shows one carousel row of similar wines, with a sub heading and an image. getItemCount reports
 * the row only when similarWines is not empty. onCreateViewHolder fills everything: the carousel
 * adapter with its items and prices, the sub heading chosen from the style, the region or the wine
 * type, and the image. The public lists start empty and are read once when the holder is created,
 * so they must be set before then for the row to use them.
 */
package app.vintage.cards;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineStyle;

import java.util.Collections;
import java.util.List;

import app.auth.PreferenceStore;
import app.auth.ScreenName;
import app.auth.VintageStore;

import com.squareup.picasso.Picasso;

import adapters.AdapterHost;

import accounts.UserListUtils;

import app.callbacks.WineCarouselAdapter;

import app.wine.ui.WineTypeText;

import ui.SimilarWinesAdapter;

import soltator.web.app.R;

import database.DaoProvider;

import analytics.Analytics;

/**
 * Shows wines similar to the given vintage.
 */
public class SimilarWinesFragment extends BaseBinder {
    public List<Vintage> similarWines = Collections.emptyList();
    public List<Long> regionIds = Collections.emptyList();
    public final FragmentActivity activity;
    /**
     * Holds the UserVintage argument; the Vintage argument is kept in uservintage, the reverse of
     * what the names suggest.
     */
    public final UserVintage vintage;
    public final Vintage uservintage;

    public SimilarWinesFragment(final AdapterHost host, final FragmentActivity activity, final UserVintage userVintage, final Vintage vintage) {
        super(host);
        this.activity = activity;
        this.vintage = userVintage;
        this.uservintage = vintage;
    }

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final SimilarWinesViewHolder vh = (SimilarWinesViewHolder) holder;
    }

    @Override
    public int getItemCount() {
        // At most one row: 1 when there are similar wines, otherwise 0.
        return !similarWines.isEmpty() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent) {
        final SimilarWinesViewHolder holder = new SimilarWinesViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.similar_wines_layout, parent, false));

        // A new carousel adapter is made for each created holder, headed "Similar Wines".
        WineCarouselAdapter adapter = new SimilarWinesAdapter(activity, Analytics.AnalyticsEvent.WINE_SIMILAR_WINES_WINE, ScreenName.SIMILAR_WINES_WINE_PAGE, false,
                activity.getSupportFragmentManager(), null);
        adapter.setItems(similarWines);
        adapter.title = "Similar Wines";
        holder.wineList.setAdapter(adapter);

        // Render wine carousel.
        if (similarWines != null) {
            adapter.showHeader = true;
            // The prices are loaded for the same list the adapter was given.
            UserListUtils.loadPrices(adapter, similarWines);
        }

        // Pick the sub heading from the wine style, the region or the wine type.
        if (uservintage != null) {
            // Null when the wine or its style id is missing; in that case the sub heading keeps
            // its layout text.
            final Long styleId = uservintage.getLocal_wine() != null ? uservintage.getLocal_wine().getStyle_id() : null;
            if (styleId != null) {
                final WineStyle style = DaoProvider.getWineStyleDao().load(styleId);
                // Cleared first, so the text is empty if none of the branches below sets it.
                holder.subHeading.setText(null);

                // The style name wins; without one, region and wine type are used when regionIds
                // is not empty and a region name exists, and wine type alone otherwise. For
                // example, with regionIds empty and no style name, the sub heading is
                // wine_type_wines_you_might_like.
                if (style != null && !TextUtils.isEmpty(style.getName())) {
                    holder.subHeading.setText(
                            activity.getString(R.string.interesting_regional_style_wines, style.getName()));
                } else if (this.uservintage.getLocal_wine() != null) {
                    final String regionName = VintageStore.getRegionName(this.uservintage);
                    if (!regionIds.isEmpty() && !TextUtils.isEmpty(regionName)) {
                        holder.subHeading.setText(activity.getString(R.string.interesting_region_wine_type_wines, regionName, WineTypeText.name(uservintage.getLocal_wine().getType_id(), activity.getResources())));
                    } else {
                        holder.subHeading.setText(activity.getString(R.string.wine_type_wines_you_might_like, WineTypeText.name(uservintage.getLocal_wine().getType_id(), activity.getResources())));
                    }
                }
            }
        }
        // Reset first, so the placeholder shows when there is no image URI.
        holder.image.setImageResource(R.drawable.empty_wine_white);
        // The user's image for the UserVintage comes first; without a UserVintage, the wine label
        // of the Vintage is used.
        final Uri imageUri = vintage != null ? PreferenceStore.getUserImageUri(vintage) : VintageStore.getWineLabelUri(uservintage);
        if (imageUri != null) {
            // fit() waits until the image view has its size, and centerCrop() then crops the image
            // to fill it.
            Picasso.get()
                    .load(imageUri)
                    .placeholder(R.drawable.empty_wine_white)
                    .fit()
                    .centerCrop()
                    .into(holder.image, null);
        }

        return holder;
    }

    public static class SimilarWinesViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView subHeading;
        public final RecyclerView wineList;

        public SimilarWinesViewHolder(final View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.image);
            TextView heading = itemView.findViewById(R.id.heading);
            subHeading = itemView.findViewById(R.id.sub_heading);
            wineList = itemView.findViewById(R.id.wines);
            // Nested scrolling is off so the inner carousel does not take vertical scrolling from
            // the outer list.
            wineList.setNestedScrollingEnabled(false);
        }
    }
}
