/*
 * Shared base for a wine preference detail sheet. It shows one object's title, region, ratings,
 * rankings, an explore section and a like/dislike preference button, while subclasses supply the
 * texts, the object type and the content loading. onCreate reads object_id from the intent, closes
 * the screen when it is missing, binds the views, then fills the preference map from the database
 * before drawing the button. Subclasses call the show methods as their data arrives, and
 * refreshContent runs on every resume and on each RefreshEvent received while the screen is
 * started.
 */
package app.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.chip.Chip;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Ranking;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.restmanager.vivinomodels.Range;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.PicassoHelper;
import com.soltator.views.TextUtils;
import com.soltator.views.ViewUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.auth.GridSpanConfig;
import app.auth.GridSpanSizeLookup;
import app.auth.ImageUrlHelper;
import app.filters.FilterAttribute;
import app.history.UserVintageAdapter;
import app.listeners.ClickHandler;
import app.merchandising.StyleRepository;
import app.models.RefreshEvent;
import explorer.PriceRangeProvider;
import stats.RegionSummary;
import search.SearchType;

import org.greenrobot.eventbus.ThreadMode;

public abstract class WinePreferenceDetailBaseActivity extends BaseActivity {
    /**
     * Built with 3. showUserVintages reads its spanCount for the GridLayoutManager and passes it,
     * with the item count, to GridSpanSizeLookup.
     */
    public static final GridSpanConfig gridConfig = new GridSpanConfig(3);
    // Views
    public TextView preferenceButton;
    public TextView titleView;
    public ImageView regionFlag;
    public TextView regionCountry;
    public TextView xRated;
    public Chip ratingChip;
    public TextView ratingsAmount;
    public RecyclerView ratingsRecyclerView;
    public ImageView flagImage;
    public TextView localRank;
    public TextView inLocal;
    public TextView networkRank;
    public Group rankingGroup;
    public TextView exploreTitle;
    public TextView exploreDescription;
    public ImageView exploreImage;
    public Button searchButton;
    public TextView notYetRated;
    public TextView seeAllRatings;

    public RegionSummary helper;

    /**
     * -1 means no object id was passed, and onCreate then closes the screen before binding any
     * view.
     */
    public long objectId = -1;
    /**
     * Read from StyleRepository for the object type and id in onCreate, and again after request
     * 9005 returns RESULT_OK.
     */
    public TypeOf typeOf;
    /**
     * Keyed by object id. It holds the rows StyleRepository returns for getObjectTypeId() and is
     * rebuilt from scratch by loadWinePreferences.
     */
    public Map<Long, UserWinePreference> winePreferences = new HashMap<>();
    public SoltatorGoRestInterface restInterface;

    public void hideSeeAllRatings() {
        seeAllRatings.setVisibility(View.GONE);
    }

    /**
     * Builds a fresh grid manager on each call, because the span-size lookup is built from this
     * list's size. A new list with an old lookup would size its spans for the wrong item count.
     */
    public void showUserVintages(List<UserVintage> userVintages) {
        UserVintageAdapter userVintageAdapter = new UserVintageAdapter(userVintages, this);
        ratingsRecyclerView.setAdapter(userVintageAdapter);
        int size = userVintages.size();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, gridConfig.spanCount);
        gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(gridConfig, size));
        ratingsRecyclerView.setLayoutManager(gridLayoutManager);
    }

    /**
     * The count is inserted into the see_all_x_ratings text before the view is shown. For example,
     * 12 yields that label with 12 in it. hideSeeAllRatings undoes the visibility.
     */
    public void showSeeAllRatings(int nVintageRatings) {
        seeAllRatings.setText(getString(R.string.see_all_x_ratings, nVintageRatings));
        seeAllRatings.setOnClickListener(new com.stripe.android.paymentsheet.f_2(this, 29));
        seeAllRatings.setVisibility(View.VISIBLE);
    }

    public void showExploreDescription(String description) {
        exploreDescription.setText(description);
        exploreDescription.setVisibility(View.VISIBLE);
    }

    /**
     * The URL goes through ImageUrlHelper.toAbsoluteUrl, and Picasso then fits, center-crops and
     * rounds it to exploreImage's size. The view becomes visible at once, before the load
     * finishes, and no callback is passed.
     */
    public void loadExploreImage(String imageUrl) {
        com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(ImageUrlHelper.toAbsoluteUrl(imageUrl));
        request.fit();
        request.centerCrop();
        request.transform(PicassoHelper.transformationCornerRadiusFourteen);
        request.into(exploreImage, null);
        exploreImage.setVisibility(View.VISIBLE);

        exploreImage.setOnClickListener(new ClickHandler(this, 24));
    }

    /**
     * true selects the positive set (cash background, positive icon, "you like this" text, cash
     * color); false selects the cork set. All four calls use the same flag, so the button never
     * mixes the two looks.
     */
    public final void setPreferenceState(boolean isLike) {
        preferenceButton.setBackgroundResource(isLike ? R.drawable.cash_bright_background : R.drawable.cork_bright_background);
        preferenceButton.setCompoundDrawablesWithIntrinsicBounds(isLike ? R.drawable.super_card_positive_response : R.drawable.super_card_negative_response, 0, 0, 0);
        preferenceButton.setText(isLike ? R.string.you_like_this : R.string.not_for_you);
        preferenceButton.setTextColor(androidx.core.content.ContextCompat.getColor(this, isLike ? R.color.cash_bold : R.color.cork_bold));
    }

    /**
     * Does nothing unless both rankings are present, so the group keeps its layout visibility.
     * English symbols force comma grouping whatever the device locale; for example, a current rank
     * of 1234567 becomes 1,234,567.
     */
    public void showRankings(Ranking localRanking, Ranking networkRanking) {
        if (localRanking != null && networkRanking != null) {
            DecimalFormat formatter = new DecimalFormat("###,###,###,###");
            formatter.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.ENGLISH));

            localRank.setText(getString(R.string.number_x_rank, formatter.format(localRanking.getCurrent_rank())));
            networkRank.setText(getString(R.string.number_x_rank, formatter.format(networkRanking.getCurrent_rank())));

            rankingGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The quantity picks the plural form of ratings_plural for the current locale and is also
     * inserted as the number. Showing a rating always hides the not-yet-rated text.
     */
    public void showRating(float rating, int nRatings) {
        ratingChip.setText(TextUtils.getRatingString(rating));
        ratingChip.setVisibility(View.VISIBLE);

        ratingsAmount.setText(getResources().getQuantityString(R.plurals.ratings_plural, nRatings, nRatings));

        notYetRated.setVisibility(View.GONE);
    }

    /**
     * Zero or a negative count leaves xRated untouched. The wording comes from the subclass.
     */
    public void showXRated(int nUsersWithTasting) {
        if (nUsersWithTasting > 0) {
            xRated.setVisibility(View.VISIBLE);
            xRated.setText(getXRatedText(nUsersWithTasting));
        }
    }

    /**
     * Without an entry for objectId, the neutral "set preference" look is drawn. With an entry,
     * the stored group decides the look.
     */
    public final void updatePreferenceButton() {
        if (winePreferences.containsKey(objectId)) {
            WinePreferenceGroup preference = winePreferences.get(objectId).getWinePreferenceGroup();
            // A null group leaves the button as it was, and so does any enum value not matched
            // below.
            if (preference != null) {
                switch (preference) {
                    case INTERESTED:
                        setPreferenceState(true);
                        break;
                    case UNINTERESTED:
                        setPreferenceState(false);
                        break;
                }
            }
        } else {
            preferenceButton.setBackgroundResource(R.drawable.fancy_price_button_shape);
            preferenceButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.neutral_response_20dp, 0, 0, 0);
            preferenceButton.setText(R.string.upp_set_preference);
            preferenceButton.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.ruby_bold));
        }
    }

    /**
     * Clearing first drops preferences that are no longer in the database before the map is
     * refilled.
     */
    public void loadWinePreferences() {
        winePreferences.clear();
        // Load existing map preference
        List<UserWinePreference> dbResult = (ArrayList<UserWinePreference>) (ArrayList) StyleRepository.getUserWinePreferences(CoreApplication.getDatabase(), getObjectTypeId());

        // When two rows share an object id, the later row overwrites the earlier one.
        for (UserWinePreference userWinePref : dbResult) {
            winePreferences.put(userWinePref.getObjectId(), userWinePref);
        }
    }

    /**
     * Delivered on the main thread only while registered, that is, between onStart and onStop.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        refreshContent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home (close) button finishes with the shared-element transition instead of
        // the default up navigation.
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only a successful return from request 9005 is handled. The map is reloaded before
            // updatePreferenceButton reads it; otherwise the button would show the preference from
            // before the change.
            if (requestCode == 9005) {
                CoreApplication.getDatabase();
                // Update [typeOf]
                typeOf = StyleRepository.getTypeOf(getObjectTypeId(), objectId);
                // Refresh user wine preferences and preference button
                loadWinePreferences();
                updatePreferenceButton();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upp_part4_detail_base);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ViewUtils.setActionBarTypeface(this, toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            // The title is hidden and the home button shows a close icon. The typeface is applied
            // again once the action bar is configured.
            actionbar.setDisplayShowTitleEnabled(false);
            actionbar.setHomeButtonEnabled(true);
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
            ViewUtils.setActionBarTypeface(this, toolbar);
        }
        getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), android.R.color.transparent));

        // Listens to [BottomSheetBehavior] state changed to [STATE_HIDDEN]
        BottomSheetBehavior behavior = BottomSheetBehavior.from((NestedScrollView) findViewById(R.id.bottom_sheet));
        // Swiping the sheet fully away closes the activity, the same way the close button does.
        BottomSheetBehavior.BottomSheetCallback hideCallback = new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        supportFinishAfterTransition();
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {

                }
            };
        behavior.addBottomSheetCallback(hideCallback);
        // Load the object IDs
        Bundle extras = getIntent().getExtras();
        // Without extras or the key, objectId stays -1.
        if (extras != null) {
            if (extras.containsKey("object_id")) {
                objectId = extras.getLong("object_id");
            }
        }
        CoreApplication.getDatabase();
        // typeOf is queried before the -1 check, so the lookup also runs for a missing object.
        typeOf = StyleRepository.getTypeOf(getObjectTypeId(), objectId);

        // Returning here skips every findViewById, so the view fields stay null and no listener is
        // set.
        if (objectId == -1) {
            supportFinishAfterTransition();
            return;
        }

        preferenceButton = findViewById(R.id.preference);
        preferenceButton.setOnClickListener(new com.stripe.android.paymentsheet.p_2(this, 27));
        titleView = findViewById(R.id.title);
        titleView.setOnClickListener(new com.stripe.android.paymentsheet.q_2(this, 27));
        regionFlag = findViewById(R.id.region_flag);
        regionCountry = findViewById(R.id.region_country);
        xRated = findViewById(R.id.x_rated);
        ratingChip = findViewById(R.id.rating);
        ratingsAmount = findViewById(R.id.ratings_amount);
        ratingsRecyclerView = findViewById(R.id.ratings_recycler_view);
        seeAllRatings = findViewById(R.id.see_all_ratings);
        flagImage = findViewById(R.id.flag);
        localRank = findViewById(R.id.local_rank);
        inLocal = findViewById(R.id.in_local);
        networkRank = findViewById(R.id.network_rank);
        rankingGroup = findViewById(R.id.ranking_group);
        exploreTitle = findViewById(R.id.explore_title);
        notYetRated = findViewById(R.id.not_yet_rated);
        exploreDescription = findViewById(R.id.explore_description);
        findViewById(R.id.read_more).setOnClickListener(new com.stripe.android.paymentsheet.ui.a_2(this, 29));
        exploreImage = findViewById(R.id.explore_image);
        searchButton = findViewById(R.id.search);

        // The country code from preferences, "us" when unset, drives both the flag and the
        // local-rank caption. The name is shown in the app locale; for example, "us" with an
        // English locale gives "United States".
        String defaultCountry = CoreApplication.instance.getPreferences().getString("pref_key_country", "us");
        flagImage.setImageDrawable(ViewUtils.getCountryFlagDrawable(this, defaultCountry));
        String displayCountry = new Locale(CoreApplication.locale.getLanguage(), defaultCountry).getDisplayCountry(CoreApplication.locale);
        inLocal.setText(getString(R.string.upp_in_local_rank, displayCountry));
        notYetRated.setText(getNotYetRatedText());

        exploreTitle.setText(getExploreTitle());
        exploreTitle.setOnClickListener(new com.stripe.android.view.q_2(this, 26));

        searchButton.setText(getSearchLabelResId());
        searchButton.setOnClickListener(new com.stripe.android.paymentsheet.ui.b_2(this, 28));

        // Must run before updatePreferenceButton, which reads the map.
        loadWinePreferences();
        updatePreferenceButton();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration spans only the started state. Events posted while stopped are missed, but
        // onResume's refreshContent reloads content on return.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Content reloads each time the screen resumes, not only on creation.
        refreshContent();
    }

    @Override
    public void onStop() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Returns the provider's default minimum and maximum as floats. When there is no price range
     * or no defaults, it returns a pair of two nulls, so callers must check for null before
     * unboxing.
     */
    public androidx.core.util.Pair<Float, Float> getPriceRange() {
        PriceRange priceRange = PriceRangeProvider.getPriceRange();
        if (priceRange != null) {
            Range defaults = priceRange.defaults;
            if (defaults != null) {
                return new androidx.core.util.Pair<>((float) defaults.minimum, (float) defaults.maximum);
            }
        }
        return new androidx.core.util.Pair<Float, Float>(null, null);
    }

    /**
     * Subclasses supply the texts and labels for the shared views, the search filter and attribute
     * values, the refresh actions, and the object type.
     */
    public abstract void setProgressVisible(boolean isVisible);

    public abstract int getSearchLabelResId();

    public abstract String getExploreTitle();

    public abstract String getNotYetRatedText();

    public abstract String getXRatedText(int nUsersWithTasting);

    public abstract SearchType getDisplayFilter();

    public abstract HashMap<FilterAttribute, ArrayList<String>> getAttributeValues();

    public abstract void refreshPreferences();

    /**
     * Called on every resume and on each RefreshEvent.
     */
    public abstract void refreshContent();

    /**
     * Used by onCreate, loadWinePreferences and onActivityResult for every repository lookup.
     */
    public abstract ObjectTypeId getObjectTypeId();
}
