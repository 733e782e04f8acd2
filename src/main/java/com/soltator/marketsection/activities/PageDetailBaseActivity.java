/*
 * Base screen for one object's detail page. onCreate finds the object id in the deep-link path or
 * the object_id extra, and closes through handleMissingId if there is none. It then sets up the
 * toolbar, the app bar and a RecyclerView whose one adapter is shared by every delegate field.
 * Subclasses supply the URL pattern, the object type and the content through the abstract methods,
 * and loadContent runs once the delegates are attached. Finally a price range is picked from the
 * user's stored data and an explore request is sent, filtered by the object id in the slot that
 * matches getObjectType(), with results going to ExploreCallback.
 */
package com.soltator.marketsection.activities;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.jsonModels.GrapeFilter;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.views.BubblesTextureView;
import com.soltator.views.CustomCropImageView;
import com.soltator.views.ViewUtils;

import ui.ExploreCallback;
import app.ui2.PageDetailOffsetListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pricing.PriceRangeProvider;

import cards.CardsHelper;
import database.DaoProvider;

import adapters.CompositeAdapter;

import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import app.network.ApiClient;

import stats.RegionSummary;

import delegates.HeaderDelegate;
import delegates.LoadingStateDelegate;
import delegates.EmptyStateDelegate;
import delegates.SectionDelegate;
import delegates.SpacerDelegate;
import delegates.ButtonDelegate;
import delegates.LoadingDelegate;
import delegates.InfoDelegate;
import delegates.ReviewDelegate;
import delegates.RegionCard;
import delegates.RegionFilterController;

public abstract class PageDetailBaseActivity extends BaseActivity {
    /**
     * Sent as the first explore argument and, boxed, as a later Integer argument.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Declared before the delegates because field initializers run in source order; each delegate
     * below gets this adapter in its constructor and would receive null if it were declared later.
     */
    public final PageDetailAdapter adapter = new PageDetailAdapter();
    public RegionCard titleDelegate = new RegionCard(adapter);

    public RegionFilterController wineDelegate = new RegionFilterController(adapter);

    public ReviewDelegate reviewDelegate = new ReviewDelegate(adapter);
    public SpacerDelegate dividerDelegate = new SpacerDelegate(adapter);
    public EmptyStateDelegate emptyStateDelegate = new EmptyStateDelegate(adapter);
    public LoadingStateDelegate loadingStateDelegate = new LoadingStateDelegate(adapter);
    public SectionDelegate sectionDelegate = new SectionDelegate(adapter);
    public SpacerDelegate spacerDelegate = new SpacerDelegate(adapter);
    public SpacerDelegate footerSpacerDelegate = new SpacerDelegate(adapter);
    public ButtonDelegate buttonDelegate = new ButtonDelegate(adapter);
    /**
     * Built in onCreate, not here, because its constructor takes descriptionExpanded, which is
     * known only after the intent extras are read.
     */
    public HeaderDelegate headerDelegate;
    public InfoDelegate infoDelegate = new InfoDelegate(adapter);

    /**
     * Created in onCreate; its priceRange is set there before the explore request is sent.
     */
    public LoadingDelegate loadingDelegate;
    public RegionSummary dataSource;

    public RecyclerView recyclerView;

    public CustomCropImageView backgroundImageView;
    public BubblesTextureView bubblesView;
    public Toolbar toolbar;
    public TextView titleView;
    public TextView subTitleView;

    /**
     * Fills both the toolbar and the in-layout title views. Null or empty texts become "" on the
     * toolbar, while titleView gets name unchanged. toolbar, titleView and subTitleView must
     * already be found, so onCreate calls this only after findViewById.
     */
    public void setTitles(String name, String subtitle, Drawable typeIcon) {
        toolbar.setTitle(TextUtils.isEmpty(name) ? "" : name);
        toolbar.setSubtitle(TextUtils.isEmpty(subtitle) ? "" : subtitle);
        ViewUtils.setActionBarTypeface(this, toolbar);
        setSupportActionBar(toolbar);

        titleView.setText(name);

        // Hidden first so that an empty subtitle hides one left by an earlier call; it is shown
        // again only for non-empty text.
        subTitleView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(subtitle)) {
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setText(subtitle);
        }

        // A null icon leaves whatever compound drawable the view already has.
        if (typeIcon != null) {
            subTitleView.setCompoundDrawablesWithIntrinsicBounds(typeIcon, null, null, null);
        }
    }

    /**
     * -1 means no id has been found; onCreate treats that value as missing and closes the screen.
     */
    public long objectId = -1;
    /**
     * Read from the IS_DESCRIPTION_EXPANDED extra and handed to HeaderDelegate; false when the
     * extra is absent.
     */
    public boolean descriptionExpanded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_detail_base);


        Uri data = getIntent().getData();
        if (data != null) {
            // getUrlPattern() must match the whole path, since matches() is used rather than
            // find(), and must capture the id or slug in group 1. A group of "123" parses to 123L
            // and becomes objectId; a group that fails parseLong is passed to loadBySlug instead.
            Pattern pattern = Pattern.compile(getUrlPattern());
            Matcher matcher = pattern.matcher(data.getPath());
            if (matcher.matches()) {
                String id = matcher.group(1);
                Long parsedId = null;
                try {
                    parsedId = Long.parseLong(id);
                    // Clearing id after a successful parse stops the slug branch below from also
                    // running.
                    id = null;
                } catch (NumberFormatException e) {
                    /* ignored */
                }
                if (parsedId != null) {
                    objectId = parsedId;
                } else if (!TextUtils.isEmpty(id)) {
                    loadBySlug(id);
                }
            }
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Read after the URI, so an object_id extra overrides an id taken from the path.
            if (bundle.containsKey("object_id")) {
                objectId = bundle.getLong("object_id");
            }
            if (bundle.containsKey("IS_DESCRIPTION_EXPANDED")) {
                descriptionExpanded = bundle.getBoolean("IS_DESCRIPTION_EXPANDED");
            }
        }

        headerDelegate = new HeaderDelegate(adapter, descriptionExpanded);
        loadingDelegate = new LoadingDelegate(this, adapter);
        // Neither the path nor the extras gave an id: the subclass is told through
        // handleMissingId, the screen closes, and no views, adapter or requests are set up.
        if (objectId == -1) {
            handleMissingId();
            supportFinishAfterTransition();
            return;
        }

        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.title);
        subTitleView = findViewById(R.id.sub_title);
        // Called with empty values so that setSupportActionBar runs before getSupportActionBar is
        // read just below.
        setTitles("", "", null);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), android.R.color.transparent));
        AppBarLayout appBarLayout = findViewById(R.id.app_bar);
        appBarLayout.addOnOffsetChangedListener(new PageDetailOffsetListener(this, 0));

        backgroundImageView = findViewById(R.id.background_image_view);
        bubblesView = findViewById(R.id.bubbles);

        recyclerView = findViewById(R.id.recycler_view);

        // Delegates go into the adapter's adapters list in this fixed order; SpacerDelegate
        // appears three times as separate instances (divider, spacer and footer spacer).
        adapter.adapters.add(headerDelegate);

        adapter.adapters.add(titleDelegate);

        adapter.adapters.add(wineDelegate);

        adapter.adapters.add(reviewDelegate);
        adapter.adapters.add(dividerDelegate);
        adapter.adapters.add(emptyStateDelegate);
        adapter.adapters.add(loadingStateDelegate);
        adapter.adapters.add(sectionDelegate);
        adapter.adapters.add(spacerDelegate);
        adapter.adapters.add(footerSpacerDelegate);
        adapter.adapters.add(buttonDelegate);
        adapter.adapters.add(loadingDelegate);
        adapter.adapters.add(infoDelegate);
        recyclerView.setAdapter(adapter);

        // Runs only after recyclerView has the adapter and every delegate is registered.
        loadContent();

        // Price range: from the latest reviews, then from the latest matched label scans, then the default one
        final List<Object> reviewIds = new ArrayList<>();
        QueryBuilder reviewQueryBuilder = DaoProvider.getReviewDao().queryBuilder();
        // Up to five reviews matched by the CurrentUserCondition on UserId, newest Created_at
        // first; their local ids become the filter for the first price-range attempt.
        reviewQueryBuilder.where(android.support.v4.media.CurrentUserCondition.of(ReviewDao.Properties.UserId), new WhereCondition[0]);
        reviewQueryBuilder.orderDesc(ReviewDao.Properties.Created_at);
        reviewQueryBuilder.limit(5);
        List<Review> recentReviews = reviewQueryBuilder.list();

        if (recentReviews != null && !recentReviews.isEmpty()) {
            for (Review review : recentReviews) {
                reviewIds.add(review.getLocal_id());
            }
        }

        QueryBuilder vintageQueryBuilder = DaoProvider.getUserVintageDao().queryBuilder();
        // User vintages of the same user whose Review_id is among those ids; a null result from
        // CardsHelper.getPriceRange moves on to the next source.
        vintageQueryBuilder.where(android.support.v4.media.CurrentUserCondition.of(UserVintageDao.Properties.User_id), new WhereCondition[]{UserVintageDao.Properties.Review_id.in(reviewIds)});

        PriceRange summary = CardsHelper.getPriceRange(vintageQueryBuilder.list());
        if (summary == null) {
            QueryBuilder vintageQueryBuilder2 = DaoProvider.getUserVintageDao().queryBuilder();
            vintageQueryBuilder2.where(android.support.v4.media.CurrentUserCondition.of(UserVintageDao.Properties.User_id), new WhereCondition[0]);

            // Second source: the five highest-Id user vintages whose Local_label_id joins a
            // LabelScan with Match_status Matched.
            Join queryCondition = vintageQueryBuilder2.join(UserVintageDao.Properties.Local_label_id, LabelScan.class);
            queryCondition.where(LabelScanDao.Properties.Match_status.eq(MatchStatus.Matched), new WhereCondition[0]);
            vintageQueryBuilder2.orderDesc(UserVintageDao.Properties.Id);
            vintageQueryBuilder2.limit(5);
            summary = CardsHelper.getPriceRange(vintageQueryBuilder2.list());
        }
        if (summary == null) {
            summary = PriceRangeProvider.getDefaultPriceRange(true);
        }

        // If getDefaultPriceRange also returns null, summary stays null and no explore request is
        // sent.
        if (summary != null) {
            loadingDelegate.priceRange = summary;
            // The object id goes into only one list slot, chosen by getObjectType(): STYLE, GRAPE
            // or REGION; any other type sends no id filter. For a GRAPE page with objectId 42, the
            // sixth argument is [42] and the VARIETAL grape filter is added. The price bounds come
            // from summary.defaults as floats, and the state comes from the pref_key_state
            // preference.
            ApiClient.getInstance().getRestInterface().explore(
                    DEFAULT_VALUE,
                    50,
                    ObjectTypeId.STYLE.equals(getObjectType()) ? Collections.singletonList(Long.valueOf(objectId)) : null,
                    null,
                    null,
                    ObjectTypeId.GRAPE.equals(getObjectType()) ? Collections.singletonList(Long.valueOf(objectId)) : null,
                    null,
                    ObjectTypeId.REGION.equals(getObjectType()) ? Collections.singletonList(Long.valueOf(objectId)) : null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    (float) summary.defaults.minimum,
                    (float) summary.defaults.maximum,
                    ApiClient.getCurrencyCode(),
                    preferences.getString("pref_key_state", null), null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    Integer.valueOf(DEFAULT_VALUE),
                    PriceAvailabilityType.vc,
                    null,
                    null,
                    ObjectTypeId.GRAPE.equals(getObjectType()) ? GrapeFilter.VARIETAL : null,
                    null,
                    null,
                    null,
                    null,
                    false, null, null, null, false, null).enqueue(new ExploreCallback(this));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes with the shared-element exit transition; returning true
        // marks the item as handled.
        if (id == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Maps a body value of 1 to 5 onto the matching red drawable; for example 3 gives
     * ic_body_red_3, while 0 or 6 give null.
     */
    public Integer getRedBodyIcon(Integer b) {
        if (b == 1 || b.equals(1)) {
            return R.drawable.ic_body_red_1;
        } else if (b == 2 || b.equals(2)) {
            return R.drawable.ic_body_red_2;
        } else if (b == 3 || b.equals(3)) {
            return R.drawable.ic_body_red_3;
        } else if (b == 4 || b.equals(4)) {
            return R.drawable.ic_body_red_4;
        } else if (b == 5 || b.equals(5)) {
            return R.drawable.ic_body_red_5;
        }
        return null;
    }

    /**
     * Same mapping as getRedBodyIcon but onto the white drawables; for example 5 gives
     * ic_body_white_5.
     */
    public Integer getWhiteBodyIcon(Integer b) {
        if (b == 1 || b.equals(1)) {
            return R.drawable.ic_body_white_1;
        } else if (b == 2 || b.equals(2)) {
            return R.drawable.ic_body_white_2;
        } else if (b == 3 || b.equals(3)) {
            return R.drawable.ic_body_white_3;
        } else if (b == 4 || b.equals(4)) {
            return R.drawable.ic_body_white_4;
        } else if (b == 5 || b.equals(5)) {
            return R.drawable.ic_body_white_5;
        }
        return null;
    }

    /**
     * Called from onCreate once the adapter and every delegate are in place.
     */
    public abstract void loadContent();

    /**
     * Called when onCreate found no id; the screen finishes right after it returns.
     */
    public abstract void handleMissingId();

    /**
     * Receives group 1 of the deep-link path when it does not parse as a long.
     */
    public abstract void loadBySlug(String slug);

    /**
     * Regular expression matched against the whole deep-link path; group 1 must hold the numeric
     * id or the slug.
     */
    public abstract String getUrlPattern();

    /**
     * Decides which explore filter slot carries objectId and whether the VARIETAL grape filter is
     * sent.
     */
    public abstract ObjectTypeId getObjectType();

    public abstract String getObjectTypeName();

    /**
     * One instance is shared by every delegate of the activity; it adds nothing to
     * CompositeAdapter.
     */
    public static class PageDetailAdapter extends CompositeAdapter {

    }
}
