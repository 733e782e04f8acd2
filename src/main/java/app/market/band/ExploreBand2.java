/*
 * Renders a merchandizing campaign as a band with background and foreground artwork over a
 * horizontal wine list. bindViewHolder loads both images with Picasso, scaled and cropped to their
 * views. Once the campaign's vintages are loaded, it builds a PlaceholderDrawables adapter for
 * them, starts loading their prices and tracks the band as shown. Otherwise the wine list is left
 * empty.
 */
package app.market.band;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;

import java.io.Serializable;

import app.adapters.AdapterContext;
import analytics.Analytics.AnalyticsEvent;
import app.auth.ScreenName;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import tracking.ItemAction;
import accounts.UserListUtils;

import market.cards.BandAdapter;
import ui.PlaceholderDrawables;

public class ExploreBand2 extends BandAdapter
{
    /**
     * Passed to the wine-list adapter built in bindViewHolder.
     */
    public final FragmentActivity activity;

    public ExploreBand2(AdapterContext adapterContext, FragmentActivity activity)
    {
        super(adapterContext);
        this.activity = activity;
    }

    @Override
    public ItemAction getType()
    {
        return ItemAction.EXPLORE;
    }

    @Override
    public String getBandType()
    {
        return "Merchandizing wine band";
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent)
    {
        return new ExploreBandViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.explore_band, parent,
                false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        final ExploreBandViewHolder holder = (ExploreBandViewHolder) viewHolder;
        final MerchandizingCampaign campaign = (MerchandizingCampaign) getItem(position);

        // fit together with centerCrop scales each image to the view's laid-out size and crops the
        // overflow.
        RequestCreator backgroundRequest = Picasso.get().load(campaign.cardBackgroundImage);
        backgroundRequest.fit();
        backgroundRequest.centerCrop();
        backgroundRequest.into(holder.background, null);

        RequestCreator foregroundRequest = Picasso.get().load(campaign.cardForegroundImage);
        foregroundRequest.fit();
        foregroundRequest.centerCrop();
        foregroundRequest.into(holder.foreground, null);

        // The wine list and the shown-tracking happen only after the vintages have loaded. Until
        // then, the holder's list adapter is cleared.
        if (campaign.loadedVintages != null)
        {
            // The same key/value pairs go to the adapter and to shown-tracking, so both report the
            // same campaign id.
            Serializable[] pairs = {"Id", campaign.config.campaignId};

            // A new adapter is built on every bind. Its identifier is derived from the campaign,
            // for example "merch-wine-band-42" for campaign 42.
            PlaceholderDrawables placeholderDrawables = new PlaceholderDrawables(activity,
                    AnalyticsEvent.MARKET_ACTION_BAND, ScreenName.MERCH_WINE_BAND, false, null, pairs,
                    "merch-wine-band-" + campaign.config.campaignId, ItemAction.EXPLORE
            );
            placeholderDrawables.bandName = "Merchandizing wine band";
            placeholderDrawables.setVintages(campaign.loadedVintages);
            placeholderDrawables.bandPosition = findPosition();
            placeholderDrawables.isMerchandizing = true;

            // Prices are requested for the same vintages the adapter was just given, before the
            // adapter is attached to the list.
            UserListUtils.loadPrices(placeholderDrawables, campaign.loadedVintages);
            holder.wines.setAdapter(placeholderDrawables);

            trackBandShown(findPosition(), pairs);
        }
        else
        {
            // Clearing the adapter keeps a recycled holder from showing the previous campaign's
            // wines.
            holder.wines.setAdapter(null);
        }
    }

    public static class ExploreBandViewHolder extends RecyclerView.ViewHolder
    {
        public final ImageView background;
        public final ImageView foreground;
        public final RecyclerView wines;

        public ExploreBandViewHolder(View itemView)
        {
            super(itemView);

            background = (ImageView) itemView.findViewById(R.id.background);
            foreground = (ImageView) itemView.findViewById(R.id.foreground);
            wines = (RecyclerView) itemView.findViewById(R.id.wines);
        }
    }
}
