/*
 * Builds a card offering up to two alternative wines, a cheaper one and a highly rated one, in a
 * two-column grid nested inside the host list, with a link to an explore screen filtered by the
 * similar-wines criteria. The outer binder inflates the card, wires the nested grid to the inner
 * adapter, hides its own link when a wine is missing and logs a show event with the wine count.
 * The inner adapter fills each cell with a title, an optional market price and a bottle image.
 * Both the card's link and the inner "show all" cell go through openExploreResults, which logs a
 * tap event and launches the explore screen.
 */
package app.vintage.cards;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.AdapterHost;
import com.soltator.activities.BaseActivity;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.databasemanager.vivinomodels.MarketPrice;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.views.FancyPriceView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.auth.VintageStore;
import app.auth.PriceAvailabilityHelper;
import app.models.SimilarWinesData;
import ui.ActionClickListener2;
import ui.PlaceholderDrawables;
import analytics.Analytics;
import analytics.Analytics.AnalyticsEvent;

import soltator.web.app.R;

public class BuySimilarWinesAdapter extends BaseBinder {
    public final BaseActivity activity;
    /**
     * Source of both wines and of the explore filters; onCreateViewHolder and the inner adapter
     * dereference it without a null check.
     */
    public SimilarWinesData similarWines;

    public BuySimilarWinesAdapter(AdapterHost host, BaseActivity activity, SimilarWinesData similarWines) {
        super(host);
        this.activity = activity;
        this.similarWines = similarWines;
        // A null dataset marks the card as not visible through the inherited flag.
        if (similarWines==null) {
            visible=false;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BuySimilarWinesViewHolder binder = (BuySimilarWinesViewHolder)holder;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        BuySimilarWinesViewHolder holder = new BuySimilarWinesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.buy_similar_wines, parent, false));
        // With nested scrolling off, the grid moves with the outer list instead of consuming
        // scroll gestures itself.
        holder.recyclerView.setNestedScrollingEnabled(false);
        // Two columns put the two wines, or one wine and the "show all" cell, side by side.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        holder.recyclerView.setAdapter(new SimilarWinesAdapter());
        holder.moreWinesView.setOnClickListener((v)->openExploreResults());
        holder.extraSpaceView.setVisibility(View.GONE);
        // The count is 1 when either wine is missing and 2 only when both exist; for example,
        // cheaperWine set and highlyRatedWine null gives 1.
        int similarWinesCount = similarWines.cheaperWine==null||similarWines.highlyRatedWine==null?1:2;
        // With a single wine the card's own link is hidden and a spacer takes its place; if that
        // wine is the highly rated one, the inner grid adds its own "show all" cell instead.
        if (similarWines.cheaperWine==null||similarWines.highlyRatedWine==null) {
            holder.moreWinesView.setVisibility(View.GONE);
            holder.extraSpaceView.setVisibility(View.VISIBLE);
        }
        Serializable[] params = {"Type", "New similar wines", "Number of wines", similarWinesCount};
        Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_SIMILAR_WINES_SHOW, params);
        return holder;
    }


    /**
     * Every filter is added only when the dataset carries it, so the explore screen gets just the
     * criteria present; empty lists count as absent.
     */
    public final void openExploreResults() {
        Serializable[] params = {"Type", "New similar wines"};
        Analytics.getInstance().track(AnalyticsEvent.WINE_SIMILAR_WINES_SHOW_ALL, params);

        Intent exploreIntent = new Intent(activity, ExploreResultsActivity.class);

        if (similarWines.styles != null && !similarWines.styles.isEmpty()) {
            exploreIntent.putExtra("styles", similarWines.styles);
        }
        if (similarWines.types != null && !similarWines.types.isEmpty()) {
            exploreIntent.putExtra("types", similarWines.types);
        }
        if (similarWines.grapes != null && !similarWines.grapes.isEmpty()) {
            exploreIntent.putExtra("grapes", similarWines.grapes);
        }
        if (similarWines.priceMin != null) {
            exploreIntent.putExtra("price_min", similarWines.priceMin);
        }
        if (similarWines.priceMax != null) {
            exploreIntent.putExtra("price_max", similarWines.priceMax);
        }
        if (similarWines.priceMax != null) {
            exploreIntent.putExtra("price_max", similarWines.priceMax);
        }
        // Added in every case, unlike the conditional filters above.
        exploreIntent.putExtra("vc_only", true);

        activity.startActivity(exploreIntent);
    }

    public static class BuySimilarWinesViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView recyclerView;
        public final View moreWinesView;
        public final View extraSpaceView;

        public BuySimilarWinesViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            moreWinesView = itemView.findViewById(R.id.more_similar_wines);
            extraSpaceView = itemView.findViewById(R.id.extra_space);
        }
    }

    /**
     * The wines list is filled once at construction, so replacing similarWines later does not
     * change which wines are shown, while getItemCount and the view-type checks still read
     * highlyRatedWine from the current dataset.
     */
    public class SimilarWinesAdapter extends RecyclerView.Adapter {

        /**
         * Cheaper wine is added first, so when both exist position 0 is the cheaper wine and
         * position 1 the highly rated one.
         */
        public List<Vintage> wines = new ArrayList<>(2);

        public BuySimilarWinesAdapter outer() {
            return BuySimilarWinesAdapter.this;
        }

        public SimilarWinesAdapter() {
            if (similarWines.cheaperWine != null) {
                wines.add(similarWines.cheaperWine);
            }
            if (similarWines.highlyRatedWine != null) {
                wines.add(similarWines.highlyRatedWine);
            }
        }

        // With a single wine shown, a "show all" cell takes the second slot.
        @Override
        public int getItemCount() {
            // The extra cell appears only when the lone wine is the highly rated one: cheaperWine
            // null and highlyRatedWine set gives size 1 and count 2, while cheaperWine set and
            // highlyRatedWine null gives count 1.
            return wines.size()==1 && similarWines.highlyRatedWine!=null?2:wines.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is the layout resource id itself, which onCreateViewHolder inflates
            // directly.
            if (wines.size() == 1 && position == 1 && similarWines.highlyRatedWine != null) {
                return R.layout.buy_similar_wines_show_all;
            }
            return R.layout.buy_similar_wine_item;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            SimilarWineViewHolder holder = (SimilarWineViewHolder) viewHolder;
            // Uses the same condition as getItemViewType, so the "show all" cell gets only a click
            // handler and no wine data.
            if (wines.size() == 1 && position == 1 && similarWines.highlyRatedWine != null) {
                holder.itemView.setOnClickListener((v) -> openExploreResults());
            } else {
                Vintage wine = wines.get(position);

                String metricsPart;
                // The title comes from matching the wine against cheaperWine; metricsPart carries
                // the matching label into the cell's click listener.
                if (wine.equals(similarWines.cheaperWine)) {
                    holder.titleView.setText(R.string.cheaper_with_the_same_rating);
                    metricsPart = "Cheaper";
                } else {
                    holder.titleView.setText(R.string.highly_rated_in_the_same_price_range);
                    metricsPart = "Highly rated";
                }

                // Hidden first so a recycled cell does not keep the previous wine's price when
                // this wine has none.
                holder.priceView.setVisibility(View.GONE);

                PriceAvailability price = wine.getPriceAvailability();
                if (price != null && price.getCurrency()!=null) {
                    MarketPrice marketPrice = price.getMarketPrice();
                    // The price is shown only when a currency exists and the market price type is
                    // in the helper's accepted set.
                    if (marketPrice != null && PriceAvailabilityHelper.marketPriceTypes.contains(marketPrice.getType())) {
                        holder.priceView.setVisibility(View.VISIBLE);
                        holder.priceView.setPrice(marketPrice.getAmount(), price.getCurrency());
                        holder.priceView.setOnClickListener(new ActionClickListener2(this, wine, 7));
                    }
                }

                Uri bottleUri = VintageStore.getBottleLargeUri(wine);
                // The placeholder depends on the local wine's type id and receives null when there
                // is no local wine.
                int drawable = PlaceholderDrawables.getPlaceholder(wine.getLocal_wine() != null ? wine.getLocal_wine().getType_id() : null);
                if (bottleUri != null) {
                    com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(bottleUri);
                    request.fit();
                    request.centerInside();
                    request.placeholder(drawable);
                    request.into(holder.bottleView, null);
                } else {
                    // Cancelling any pending load stops a late image for a previously bound wine
                    // from replacing the placeholder in this recycled view.
                    com.squareup.picasso.Picasso.get().cancelRequest(holder.bottleView);
                    holder.bottleView.setImageResource(drawable);
                }

                holder.itemView.setOnClickListener(new ViewBinderAdapter(this, metricsPart, wine, holder));
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Because viewType is a layout id, both the wine cell and the "show all" cell use this
            // one holder class.
            return new SimilarWineViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        }


        public class SimilarWineViewHolder extends RecyclerView.ViewHolder {
            public final TextView titleView;
            public final FancyPriceView priceView;
            public final ImageView bottleView;

            public SimilarWineViewHolder(View view) {
                super(view);
                titleView = (TextView) view.findViewById(R.id.title);
                priceView = (FancyPriceView) view.findViewById(R.id.vc_price);
                bottleView = (ImageView) view.findViewById(R.id.bottle);
            }
        }
    }
}
