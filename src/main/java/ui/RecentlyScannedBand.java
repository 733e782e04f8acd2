/*
 * Shows a band of recently scanned wines as one row inside a host RecyclerView. That row exists
 * only when there is at least one vintage. Creating the row builds a nested RecentlyScannedAdapter
 * that draws one card per UserVintage from the shared vintages list. Each card observes its label
 * through LiveData tied to the activity's lifecycle, and shows either the user's rating chip or a
 * rate-it-now button. The static rateNow and onVintageClicked look up the tapped vintage by the
 * holder's current adapter position in that same list.
 */
package ui;

import android.content.res.ColorStateList;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;
import adapters.AdapterHost;
import sections.BandSection;
import label.LabelViewModel;
import label.Repositories;
import app.merchandising.BandViewHolders;
import rating.RateHelper;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.views.BubblesTextureView;
import com.soltator.views.ReviewViewHelper;
import com.soltator.views.TextUtils;
import com.soltator.views.ViewUtils;

import java.util.List;

import soltator.web.app.R;

public class RecentlyScannedBand extends BandSection {
    public List<UserVintage> vintages;
    /**
     * Width in pixels is 55% of the screen width. It is applied to each card only when
     * useFixedWidth is set.
     */
    public final float itemWidth;
    public boolean useFixedWidth;
    public final FragmentActivity activity;
    /**
     * Null until the band's row holder is created, and replaced each time a new one is created, so
     * it refers only to the latest inner adapter.
     */
    public RecentlyScannedAdapter adapter;
    public RecentlyScannedBand(AdapterHost host, List<UserVintage> vintages, FragmentActivity activity) {
        super(host);

        this.vintages = vintages;
        this.activity = activity;

        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();

        float minimumPerfectBottleWidth = activity.getResources().getDimension(R.dimen.perfect_bottle_item_width);
        itemWidth = displayMetrics.widthPixels * 0.55f;
        // Fixed width is used only when 55% of the screen is narrower than the
        // perfect_bottle_item_width dimension. For example, a 1080 px wide screen gives 594 px, so
        // fixed width applies only if that dimension exceeds 594 px.
        if (itemWidth < minimumPerfectBottleWidth) {
            useFixedWidth = true;
        }
    }

    /**
     * Records the action in analytics, then opens the rating flow for the vintage at the holder's
     * position. It passes the local review's rating, or null when there is no local review. The
     * holder must be bound, since getAdapterPosition returns -1 otherwise.
     */
    public static void rateNow(RecentlyScannedBand section, RecentlyScannedAdapter.RecentlyScannedViewHolder holder) {
        Analytics.getInstance().track(Analytics.AnalyticsEvent.PROFILE_BAND_ACTION,
                "Band type", "Recently scanned",
                "Action", "Rate it now");

        final UserVintage vintage = section.vintages.get(holder.getAdapterPosition());
        final Review localReview = vintage.getLocal_review();
        RateHelper.rateVintage(section.activity, vintage, vintage.getLocal_vintage(),
                localReview != null ? localReview.getRating() : null);
    }

    /** Opens the wine page of the tapped recently scanned wine. */
    public static void onVintageClicked(RecentlyScannedBand section, RecentlyScannedAdapter.RecentlyScannedViewHolder holder) {
        // Launches the detail activity by class name, passing both the local id and the vintage id
        // as extras.
        UserVintage vintage = section.vintages.get(holder.getAdapterPosition());
        section.activity.startActivity(new android.content.Intent().setClassName(section.activity, "com.soltator.activities.WineDetailActivity")
                .putExtra("LOCAL_USER_VINTAGE_ID", vintage.getLocal_id()).putExtra("VINTAGE_ID", vintage.getVintage_id()));
    }

    @Override
    public int getItemCount() {
        // The band takes one row in the host list when there is at least one vintage. It takes
        // none when the list is null or empty, so no empty strip is shown.
        return vintages != null && !vintages.isEmpty() ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BandViewHolders.BandViewHolder h = (BandViewHolders.BandViewHolder) holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        BandViewHolders.BandViewHolder holder = new BandViewHolders.BandViewHolder(android.support.v4.media.InflateHelper.inflate(parent, R.layout.market_band_base_layout, parent, false));

        holder.title.setText(R.string.recent_scans);
        holder.bubbles.setScheme(BubblesTextureView.Scheme.BARREL);

        // 180 dp is converted to pixels and used as the bottom margin for both the bubbles view
        // and the background, so both end at the same height. A margin is set only when the view's
        // layout params support margins.
        int paddingBottom = (int) ViewUtils.dipToPixelNew(activity, 180);
        ViewGroup.LayoutParams layoutParams = holder.bubbles.getLayoutParams();
        if(layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams)layoutParams).bottomMargin = paddingBottom;
            holder.bubbles.setLayoutParams(layoutParams);
        }

        layoutParams = holder.backgroundView.getLayoutParams();
        if(layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams)layoutParams).bottomMargin = paddingBottom;
            holder.backgroundView.setLayoutParams(layoutParams);
        }

        // Each created band holder gets its own inner adapter, which reads the enclosing band's
        // vintages, itemWidth and activity.
        adapter = new RecentlyScannedAdapter();
        holder.recyclerView.setAdapter(adapter);

        return holder;
    }

    public class RecentlyScannedAdapter extends RecyclerView.Adapter {
        /**
         * Exposes the enclosing band so code holding only the inner adapter can reach its vintages
         * and activity.
         */
        public RecentlyScannedBand section() {
            return RecentlyScannedBand.this;
        }

        public class RecentlyScannedViewHolder extends RecyclerView.ViewHolder {
            public final ImageView wineImage;
            public final TextView wineryName;
            public final TextView wineName;
            public final MaterialButton rateItNowButton;
            public final Chip yourRating;
            public final Group yourRatingGroup;
            public final View ratedClickArea;
            /**
             * Kept on the holder so a rebind can detach the previous label's observers before
             * observing the new one.
             */
            private LabelViewModel.LabelLiveData labelLiveData;

            public RecentlyScannedViewHolder(View view) {
                super(view);

                wineImage = view.findViewById(R.id.wine_image);
                wineryName = view.findViewById(R.id.winery_name);
                wineName = view.findViewById(R.id.wine_name);
                rateItNowButton = view.findViewById(R.id.rate_it_now);
                yourRating = view.findViewById(R.id.your_rating);
                yourRatingGroup = view.findViewById(R.id.your_rating_group);
                ratedClickArea = view.findViewById(R.id.rated_click_area);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecentlyScannedViewHolder holder = new RecentlyScannedViewHolder(android.support.v4.media.InflateHelper.inflate(parent,
                    R.layout.recently_scanned_wine_item, parent, false));
            // The card's layout width is overridden only in the fixed-width case; otherwise the
            // width comes from recently_scanned_wine_item.
            if (useFixedWidth) {
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                layoutParams.width = (int) itemWidth;
                holder.itemView.setLayoutParams(layoutParams);
            }
            // Listeners are attached once per holder at creation and receive the holder itself, so
            // the position can be read at tap time rather than fixed at bind time.
            holder.rateItNowButton.setOnClickListener(new ViewHolderClickListener(this, holder, 2));
            holder.ratedClickArea.setOnClickListener(new com.stripe.android.view.s_2(this, holder, 4));
            holder.itemView.setOnClickListener(new RecentlyScannedItemClickListener(this, holder));
            return holder;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero cards, matching the band's own null check.
            return vintages != null ? vintages.size() : 0;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RecentlyScannedViewHolder holder2 = (RecentlyScannedViewHolder) holder;
            final UserVintage vintage = vintages.get(position);
            int labelKey = Repositories.LabelKeys.labelKey;
            LabelViewModel labelViewModel = Repositories.labelViewModel;
            Long labelId = vintage.getLocal_label_id();
            // Removes this activity's observers from the old label data, so a recycled card stops
            // receiving updates for the wine it showed before.
            if (holder2.labelLiveData != null) {
                holder2.labelLiveData.removeObservers(activity);
            }
            // Builds a fresh LabelLiveData for this vintage's local label id. Observing it with
            // the activity as lifecycle owner ends updates when the activity is destroyed.
            holder2.labelLiveData = labelViewModel.new LabelLiveData(labelId);
            holder2.labelLiveData.observe(activity, new com.stripe.android.paymentsheet.ScannedLabelObserver(vintage, holder2, 2));
            Review review = vintage.getLocal_review(); // potentially null value
            // Only a positive rating counts as rated; a missing review or a zero rating shows the
            // rate button. In the rated case the button is INVISIBLE rather than GONE, so it still
            // keeps its layout space.
            if(review != null && review.getRating() > 0) {
                holder2.yourRatingGroup.setVisibility(View.VISIBLE);
                holder2.rateItNowButton.setVisibility(View.INVISIBLE);
                float rating = review.getRating();
                ColorStateList iconTint = ReviewViewHelper.getIconTintForRating(rating);
                holder2.yourRating.setChipIconTint(iconTint);
                holder2.yourRating.setChipStrokeColor(iconTint);
                holder2.yourRating.setText(TextUtils.getRatingString(rating));
            }
            else {
                // Both branches set both visibilities, so a recycled card never keeps the other
                // branch's state.
                holder2.yourRatingGroup.setVisibility(View.GONE);
                holder2.rateItNowButton.setIcon(ReviewViewHelper.getGradientDecimalIcon(activity));
                holder2.rateItNowButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
