package com.soltator.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import com.soltator.databasemanager.vivinomodels.GrapeToWine;
import com.soltator.databasemanager.vivinomodels.GrapeToWineDao;
import com.soltator.databasemanager.vivinomodels.Price;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.ArrayList;

import adapters.AdapterHost;
import app.auth.VintageStore;
import app.callbacks.ExplainPriceClickListener;
import app.callbacks.ToolbarOffsetListener;
import app.callbacks.VintageDetailsHandler;
import app.vintage.cards.BaseBinder;
import app.vintage.cards.GrapeListAdapter;
import app.vintage.cards.NoWinerySection;
import database.DaoProvider;
import soltator.web.app.R;

/**
 * The wine page. The vintage (VINTAGE_ID) and the user's copy of it (LOCAL_USER_VINTAGE_ID) come
 * from the local database; the wine and its year head the page over the label picture, the price
 * that the user gave (when there is one) opens what it is, the label and titles fade in as the
 * header collapses, and the page's cards are sections of
 * one list: the wine's grapes, and the no-winery card for a wine
 * whose winery is unknown.
 */
public class WineDetailActivity extends BaseWineActivity {

    /** The page's views. */
    public static final class Binding {
        public final Toolbar toolbar;
        public final ImageView headerImage;
        public final RecyclerView recyclerView;
        public final TextView userPrice;
        public final TextView ratingLabel;
        public final ContentLoadingProgressBar progressBar;
        public final TextView rateLabel;
        public final View ratingStars;
        public final View reviewButton;
        public final View userRatingContainer;
        public final TextView userRatingText;
        public final TextView userRatingValue;
        public final ImageView userAvatar;
        public final ImageView ratingIcon;

        Binding(WineDetailActivity activity) {
            rateLabel = activity.findViewById(R.id.rate_label);
            ratingStars = activity.findViewById(R.id.rating_stars);
            reviewButton = activity.findViewById(R.id.review_button);
            userRatingContainer = activity.findViewById(R.id.user_rating_container);
            userRatingText = activity.findViewById(R.id.user_rating_text);
            userRatingValue = activity.findViewById(R.id.user_rating_value);
            userAvatar = activity.findViewById(R.id.user_avatar);
            ratingIcon = activity.findViewById(R.id.rating_icon);
            ratingLabel = activity.findViewById(R.id.rating_label);
            progressBar = activity.findViewById(R.id.progress_bar);
            userPrice = activity.findViewById(R.id.user_price);
            toolbar = activity.findViewById(R.id.toolbar);
            headerImage = activity.findViewById(R.id.header_image);
            recyclerView = activity.findViewById(R.id.recycler_view);
        }
    }

    public static final int REQUEST_ID = 1;

    public Binding binding;
    public final AdapterHost adapter = new AdapterHost();
    public UserVintage userVintage;
    public Vintage vintage;
    /** True while a review panel shows the rating, so the view model's rating state is not shown. */
    public boolean ratingOverridden;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((VintageDetailsHandler) generatedComponent()).show(this);
        setContentView(R.layout.wine_detail_activity);
        binding = new Binding(this);
        binding.recyclerView.setAdapter(adapter);
        ((AppBarLayout) findViewById(R.id.app_bar)).addOnOffsetChangedListener(new ToolbarOffsetListener(this, 1));
        if (getIntent().hasExtra("LOCAL_USER_VINTAGE_ID")) {
            userVintage = DaoProvider.getUserVintageDao().load(getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0));
        }
        long vintageId = getIntent().getLongExtra("VINTAGE_ID", userVintage != null && userVintage.getVintage_id() != null ? userVintage.getVintage_id() : 0);
        vintage = DaoProvider.getVintageDao().load(vintageId);
        if (vintage == null) {
            return;
        }
        wine = vintage.getLocal_wine();
        if (wine != null) {
            binding.toolbar.setTitle(wine.getName());
            GrapeListAdapter grapes = new GrapeListAdapter(adapter, this, wine.getRegion_id(), null);
            grapes.grapes = new ArrayList<>();
            for (GrapeToWine grape : DaoProvider.getDaoSession().getGrapeToWineDao().queryBuilder()
                    .where(GrapeToWineDao.Properties.WineId.eq(wine.getId())).list()) {
                grapes.grapes.add(DaoProvider.getDaoSession().getGrapeDao().load(grape.getGrapeId()));
            }
            addItem(grapes);
            if (wine.getWinery_id() == null) {
                addItem(new NoWinerySection(adapter, this, wine.getId(), null));
            }
        }
        binding.toolbar.setSubtitle(vintage.getYear());
        Price price = userVintage != null ? userVintage.getLocal_price() : null;
        if (price != null && price.getAmount() != null) {
            NumberFormat format = NumberFormat.getCurrencyInstance();
            if (price.getCurrency() != null) {
                format.setCurrency(price.getCurrency());
            }
            binding.userPrice.setText(format.format(price.getAmount()));
            binding.userPrice.setVisibility(View.VISIBLE);
            binding.userPrice.setOnClickListener(new ExplainPriceClickListener(this));
        }
        Uri label = VintageStore.getWineLabelUri(vintage);
        if (label != null) {
            Picasso.get().load(label).fit().centerCrop().into(binding.headerImage);
        }
    }

    /** Adds a card at the end of the page, once. */
    public void addItem(BaseBinder section) {
        if (!adapter.sections.contains(section)) {
            adapter.addSection(section);
        }
    }

    /** Shows the page's cards through the given adapter. */
    public void bindAdapter(AdapterHost host) {
        binding.recyclerView.setAdapter(host);
    }

    /** The view model's rating state, unless overridden: the prompt to rate with no rating, else the user's rating. */
    public void bindRatingState(Float rating) {
        if (ratingOverridden) {
            return;
        }
        int prompt = rating == null ? View.VISIBLE : View.GONE;
        binding.rateLabel.setVisibility(prompt);
        binding.ratingStars.setVisibility(prompt);
        binding.reviewButton.setVisibility(prompt);
        binding.userRatingContainer.setVisibility(rating == null ? View.GONE : View.VISIBLE);
        if (rating != null) {
            binding.userRatingValue.setText(com.soltator.views.TextUtils.getRatingString(rating));
        }
    }

    public void hideProgress() {
        binding.progressBar.hide();
    }

    /** The label's placeholder while the picture loads (l3.l_2 kind 4). */
    public final int placeholder = R.drawable.bottle_placeholder;
    /** The vintage's wine, once the page has read it. */
    public Wine wine;
    public final app.wine.SectionsAdapter sectionsAdapter = new app.wine.SectionsAdapter();

    /** Shows the page for the vintage again: its cards are drawn anew. */
    public void bindVintage(Vintage vintage) {
        this.vintage = vintage;
        adapter.notifyDataSetChanged();
    }
}
