/*
 * Shows merchandizing campaigns as editorial article cards in the market feed and opens the full
 * article when a card is tapped. loadItems gets campaigns through a process-wide
 * MerchandizingService, which it creates on first use. bindViewHolder fills each card from the
 * campaign at its position, sends taps on the card and on its action button to
 * ArticleClickListener, and records the band as shown. openArticle starts the article screen with
 * a shared-element transition from the card image and logs an analytics event.
 */
package app.market.band;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.views.ViewUtils;

import java.io.IOException;

import app.adapters.AdapterContext;
import analytics.Analytics;
import app.auth.TextBinding;
import app.callbacks.ActionClickListener;
import app.callbacks.ArticleClickListener;
import app.callbacks2.UiEventAdapter;
import callbacks.Callback;
import com.squareup.picasso.Picasso;
import tracking.ItemAction;
import app.merchandising.MerchandizingService;

import market.cards.BandAdapter;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;

public class EditorialArticleBand extends BandAdapter
{
    public static final int HEADER_UNUSED = 0;

    /**
     * Starts the article screen and is the source of the shared-element transition.
     */
    public final FragmentActivity activity;

    public EditorialArticleBand(AdapterContext adapterContext, FragmentActivity activity)
    {
        super(adapterContext);
        this.activity = activity;
    }

    @Override
    public ItemAction getType()
    {
        return ItemAction.EDITORIAL_ARTICLE;
    }

    @Override
    public String getBandType()
    {
        return "Today-editorial";
    }

    @Override
    public synchronized void loadItems(Callback callback) throws IOException
    {
        // Lazily creates the shared service instance
        MerchandizingService service;
        // Locking on the class makes the null check and the creation one step, so concurrent loads
        // end up sharing a single instance.
        synchronized (MerchandizingService.class)
        {
            if (MerchandizingService.instance == null)
            {
                MerchandizingService.instance = new MerchandizingService();
            }
            service = MerchandizingService.instance;
        }
        // Results reach the caller's callback through UiEventAdapter.
        service.load(new UiEventAdapter(callback, 19));
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent)
    {
        return new EditorialArticleViewHolder(createCardView(R.layout.market_editorial_article, parent));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        final EditorialArticleViewHolder holder = (EditorialArticleViewHolder) viewHolder;
        final MerchandizingCampaign merchandizingCampaign = (MerchandizingCampaign) getItem(position);
        ((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams()).topMargin = ViewUtils.dipToPixel(holder.itemView.getContext(), 24.0F);
        // The card and its button use the same listener class and differ only in the last
        // argument.
        holder.itemView.setOnClickListener(new ArticleClickListener(this, merchandizingCampaign, holder, 8));
        holder.actionButton.setOnClickListener(new ArticleClickListener(this, merchandizingCampaign, holder, 3));

        // An empty or null headline hides the header, so a recycled holder does not show a stale
        // headline.
        if (!TextUtils.isEmpty(merchandizingCampaign.headline))
        {
            holder.header.setVisibility(View.VISIBLE);
            TextBinding.setText(holder.header, merchandizingCampaign.headline);
        }
        else
        {
            holder.header.setVisibility(View.GONE);
        }

        TextBinding.setText(holder.pitch, merchandizingCampaign.pitch);
        TextBinding.setText(holder.actionButton, merchandizingCampaign.actionButton);

        // Without an image URL, any pending load is cancelled and the drawable is cleared, so a
        // recycled holder neither keeps nor later receives an earlier campaign's image.
        if(merchandizingCampaign.image != null && !TextUtils.isEmpty(merchandizingCampaign.image.mobile)){
            Picasso.get().load(merchandizingCampaign.image.mobile)
                    .into(holder.topImage, null);
        } else {
            Picasso.get().cancelRequest(holder.topImage);
            holder.topImage.setImageDrawable(null);
        }

        // Runs on every bind and reports the campaign id as "Article ID".
        trackBandShown(findPosition(), "Article ID", merchandizingCampaign.config.campaignId);
    }

    public final void openArticle(MerchandizingCampaign article, ImageView imageView)
    {
        Intent intent = new Intent();
        // The target screen is named by class within the app's own package. The campaign travels
        // under the extra key "merchandizing campaign", and the receiving side must read that
        // exact key.
        intent.setClassName(activity.getPackageName(), "com.soltator.activities.EditorialArticleActivity");
        intent.putExtra("merchandizing campaign", article);

        // The transition name comes from the tapped image view, so the article screen must give
        // its shared element the same name.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, imageView, ViewCompat.getTransitionName(imageView));

        activity.startActivity(intent, options.toBundle());

        Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", "Today-editorial", "Article ID", article.config.campaignId, "Action", "Open article");
    }

    public static class EditorialArticleViewHolder extends RecyclerView.ViewHolder
    {
        public final ImageView topImage;
        public final TextView header;
        public final TextView pitch;
        public final TextView actionButton;

        public EditorialArticleViewHolder(View itemView)
        {
            super(itemView);

            this.topImage = itemView.findViewById(R.id.top_image);
            header = itemView.findViewById(R.id.header);
            pitch = itemView.findViewById(R.id.pitch);
            actionButton = itemView.findViewById(R.id.action_button);
        }
    }
}
