package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.GrapeToWine;
import com.soltator.databasemanager.vivinomodels.Price;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.marketsection.activities.GrapeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Currency;

import adapters.AdapterHost;
import app.merchandising.BandViewHolders;
import app.vintage.cards.GrapeListAdapter;
import app.vintage.cards.NoWinerySection;
import app.vintage.cards.ReviewTabsFragment;
import app.vintage.cards.VintageLogSection;
import java.util.ArrayList;
import java.util.List;
import app.vintage.cards.WineStyleAdapter;
import backend.BackendServer;
import com.google.gson.JsonObject;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import database.DaoProvider;
import soltator.web.app.R;
import ui.RecentlyScannedBand;

/** The wine page: a wine row elsewhere (the profile's recently scanned wines) opens it; its cards. */
@RunWith(RobolectricTestRunner.class)
public class WineDetailActivityTest {
    @Test
    public void aScannedWineOpensItsPage() {
        DaoProvider.getDaoSession().getWineDao().insert(new Wine(2L, "Reserva", null, null, null, null, null));
        DaoProvider.getVintageDao().insert(new Vintage(3L, 2L, "2018", null, null));
        UserVintage scanned = new UserVintage();
        scanned.setLocal_id(10L);
        scanned.setVintage_id(3L);
        DaoProvider.getUserVintageDao().insert(scanned);
        FragmentActivity profile = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecentlyScannedBand band = new RecentlyScannedBand(new AdapterHost(), Collections.singletonList(DaoProvider.getUserVintageDao().load(10L)), profile);
        BandViewHolders.BandViewHolder holder = (BandViewHolders.BandViewHolder) band.onCreateViewHolder(new FrameLayout(profile));
        profile.setContentView(holder.itemView);
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        holder.itemView.layout(0, 0, 1080, 1920);
        holder.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent intent = shadowOf(profile).getNextStartedActivity();
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, intent).setup().get();
        assertEquals(10L, (long) page.userVintage.getLocal_id());
        assertEquals("Reserva", page.binding.toolbar.getTitle().toString());
        assertEquals("2018", page.binding.toolbar.getSubtitle().toString());
        // A wine with no known winery gets the no-winery card, the review tabs, the user's wine its log.
        assertEquals(4, page.adapter.sections.size());
        assertTrue(page.adapter.sections.get(1) instanceof NoWinerySection);
        assertTrue(page.adapter.sections.get(3) instanceof VintageLogSection);
        // A wine with no known grapes shows the no-grapes row.
        RecyclerView list = page.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        GrapeListAdapter.GrapeViewHolder grapes = (GrapeListAdapter.GrapeViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, grapes.noGrapesLayout.getVisibility());
        assertEquals(View.GONE, grapes.grapesLayout.getVisibility());
    }

    @Test
    public void theGrapesCardListsTheWinesGrapesAndOpensADetailedOne() {
        DaoProvider.getDaoSession().getGrapeDao().insert(new Grape(7L, "Syrah", true));
        DaoProvider.getDaoSession().getGrapeDao().insert(new Grape(8L, "Viognier", false));
        DaoProvider.getDaoSession().getGrapeToWineDao().insert(new GrapeToWine(null, 2L, 7L));
        DaoProvider.getDaoSession().getGrapeToWineDao().insert(new GrapeToWine(null, 2L, 8L));
        DaoProvider.getDaoSession().getWineDao().insert(new Wine(2L, "Reserva", null, 1L, null, null, null));
        DaoProvider.getVintageDao().insert(new Vintage(3L, 2L, "2018", null, null));
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("VINTAGE_ID", 3L)).setup().get();
        assertEquals(2, page.adapter.sections.size());
        RecyclerView list = page.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        GrapeListAdapter.GrapeViewHolder syrah = (GrapeListAdapter.GrapeViewHolder) list.findViewHolderForAdapterPosition(0);
        GrapeListAdapter.GrapeViewHolder viognier = (GrapeListAdapter.GrapeViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("Syrah", syrah.nameText.getText().toString());
        assertEquals(View.GONE, syrah.divider.getVisibility());
        assertEquals("Viognier", viognier.nameText.getText().toString());
        assertFalse(viognier.itemView.hasOnClickListeners());

        syrah.itemView.performClick();
        Intent grapePage = shadowOf(page).getNextStartedActivity();
        assertEquals(GrapeDetailActivity.class.getName(), grapePage.getComponent().getClassName());
        assertEquals(7L, grapePage.getLongExtra("object_id", 0));
    }

    @Test
    public void thePriceTheUserGaveOpensWhatItIs() {
        DaoProvider.getDaoSession().getPriceDao().insert(new Price(4L, 12.5f, 1, Currency.getInstance("EUR"), null, null));
        DaoProvider.getVintageDao().insert(new Vintage(3L, 2L, "2018", null, null));
        UserVintage mine = new UserVintage();
        mine.setLocal_id(10L);
        mine.setVintage_id(3L);
        mine.setPrice_id(4L);
        DaoProvider.getUserVintageDao().insert(mine);
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("LOCAL_USER_VINTAGE_ID", 10L)).setup().get();
        assertEquals(View.VISIBLE, page.binding.userPrice.getVisibility());
        assertTrue(page.binding.userPrice.getText().toString().contains("12.50"));
        page.binding.userPrice.performClick();
        assertEquals(ExplainUserPricePopupActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLabelAndTitlesFadeInAsTheHeaderCollapses() {
        DaoProvider.getVintageDao().insert(new Vintage(3L, 2L, "2018", null, null));
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("VINTAGE_ID", 3L)).setup().get();
        ((AppBarLayout) page.findViewById(R.id.app_bar)).setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(252 / 255f, page.binding.headerImage.getAlpha(), 0.001f);
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theUsersRatingAndLogShowFromTheSavedIds() throws Exception {
        BackendServer.start();
        DaoProvider.getVintageDao().insert(new Vintage(3L, 2L, "2018", null, null));
        DaoProvider.getReviewDao().insert(new Review(5L, null, "Smoky", null, 4.5f, null, null, null, null, 3L));
        UserVintage mine = new UserVintage();
        mine.setLocal_id(10L);
        mine.setVintage_id(3L);
        mine.setReview_id(5L);
        mine.setPersonal_note("Great with lamb");
        DaoProvider.getUserVintageDao().insert(mine);
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("LOCAL_USER_VINTAGE_ID", 10L)).setup().get();
        waitFor(() -> page.binding.userRatingContainer.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.binding.rateLabel.getVisibility());
        assertEquals(com.soltator.views.TextUtils.getRatingString(4.5f), page.binding.userRatingValue.getText().toString());
        // The user's log holds the note, and the user's review below it.
        VintageLogSection log = (VintageLogSection) page.adapter.sections.get(0);
        assertTrue(log.summarySection.items.stream().anyMatch(item -> "Great with lamb".equals(item.text)));
        assertEquals("Smoky", log.reviewSection.reviews.get(0).getNote());
    }

    @Test
    public void theMerchantsPriceIsOfferedWithThePagesCampaign() throws Exception {
        BackendServer backend = BackendServer.start();
        app.network.ApiClient.signIn(app.network.ApiClient.getInstance().getService().createUnregisteredUser(new java.util.HashMap<>()).execute().body().email, "");
        long merchant = System.nanoTime() % 1000000000L, vintage = merchant * 100;
        backend.areaG.addPrice(merchant * 10, merchant, vintage, 2500);
        JsonObject seller = new JsonObject();
        seller.addProperty("id", merchant);
        backend.areaG.merchants.put(merchant, seller);
        JsonObject widget = new JsonObject();
        widget.addProperty("type", "editorial_card_take_under");
        widget.add("items", new com.google.gson.JsonArray());
        backend.price.contentWidgets.put("winepage", widget);
        DaoProvider.getVintageDao().insert(new Vintage(vintage, 2L, "2018", null, null));
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("VINTAGE_ID", vintage)).setup().get();
        waitFor(() -> page.pricesLoaded);
        assertEquals(merchant, page.merchantPrice.first.getId());
        assertEquals(merchant * 10, page.checkoutPrice.id);
        assertTrue(page.wineDetailFragment.pricesReady);
        // With the prices, the page's campaign (a take-under) comes and shows under the page.
        waitFor(() -> page.findViewById(R.id.editorial_take_under).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.editorial_take_under).getVisibility());
    }

    @Test
    public void aWineWithAStyleGetsItsStyleCard() {
        DaoProvider.getWineStyleDao().insert(new WineStyle(6L, "Rioja Red", "es", "Tempranillo", "Spanish Rioja Red", null, "Oak and cherry", null, null));
        DaoProvider.getDaoSession().getWineDao().insert(new Wine(2L, "Reserva", null, 1L, 6L, null, null));
        DaoProvider.getVintageDao().insert(new Vintage(3L, 2L, "2018", null, null));
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("VINTAGE_ID", 3L)).setup().get();
        RecyclerView list = page.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        WineStyleAdapter.WineStyleViewHolder style = (WineStyleAdapter.WineStyleViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("Spanish Rioja Red", style.regionView.getText().toString());
        assertEquals("Oak and cherry", style.kickerView.getText().toString());
    }

    @Test
    public void theReviewTabsShowTheWinesMostHelpfulReviewsOfItsYear() throws Exception {
        BackendServer backend = BackendServer.start();
        app.network.ApiClient.signIn(app.network.ApiClient.getInstance().getService().createUnregisteredUser(new java.util.HashMap<>()).execute().body().email, "");
        long wine = System.nanoTime() % 1000000000L;
        List<JsonObject> reviews = new ArrayList<>();
        for (String[] r : new String[][] {{"Thin", "1", "2018"}, {"Silky", "9", "2018"}, {"Older", "20", "2015"}}) {
            JsonObject review = new JsonObject();
            review.addProperty("id", wine * 10 + reviews.size());
            review.addProperty("note", r[0]);
            review.addProperty("rating", 4f);
            review.addProperty("likes_count", Integer.parseInt(r[1]));
            review.addProperty("year", r[2]);
            reviews.add(review);
        }
        backend.wine.reviews.put(wine, reviews);
        DaoProvider.getDaoSession().getWineDao().insert(new Wine(wine, "Reserva", null, 1L, null, null, null));
        DaoProvider.getVintageDao().insert(new Vintage(wine, wine, "2018", null, null));
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("VINTAGE_ID", wine)).setup().get();
        RecyclerView list = page.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        ReviewTabsFragment tabs = (ReviewTabsFragment) page.adapter.sections.get(1);
        waitFor(() -> tabs.wineTab.reviews.size() == 2);
        assertEquals("Silky", tabs.wineTab.reviews.get(0).getNote());
        assertEquals("Thin", tabs.wineTab.reviews.get(1).getNote());
    }

    @Test
    public void theUsersReviewInTheLogShowsItsLikesAndALikeIsSent() throws Exception {
        BackendServer backend = BackendServer.start();
        com.soltator.restmanager.vivinomodels.UserBackend me = app.network.ApiClient.getInstance().getService().createUnregisteredUser(new java.util.HashMap<>()).execute().body();
        app.network.ApiClient.signIn(me.email, "");
        app.network.ApiClient.setCurrentUser(me);
        long activity = System.nanoTime() % 1000000000L;
        DaoProvider.getActivityDao().insert(new com.soltator.databasemanager.vivinomodels.Activity(activity, null, null));
        DaoProvider.getDaoSession().getActivityStatisticsDao().insert(new com.soltator.databasemanager.vivinomodels.ActivityStatistics(activity, 1, 2));
        DaoProvider.getVintageDao().insert(new Vintage(3L, 2L, "2018", null, null));
        DaoProvider.getReviewDao().insert(new Review(5L, null, "Smoky", null, 4f, null, activity, null, null, 3L));
        UserVintage mine = new UserVintage();
        mine.setLocal_id(10L);
        mine.setVintage_id(3L);
        mine.setReview_id(5L);
        DaoProvider.getUserVintageDao().insert(mine);
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("LOCAL_USER_VINTAGE_ID", 10L)).setup().get();
        RecyclerView list = page.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        RecyclerView log = ((VintageLogSection.LogListHolder) list.findViewHolderForAdapterPosition(0)).logEntries;
        log.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        log.layout(0, 0, 1080, 4000);
        app.vintage.cards.CurrentUserReviewAdapter.CurrentUserReviewViewHolder review = null;
        for (int i = 0; i < log.getAdapter().getItemCount(); i++) {
            if (log.findViewHolderForAdapterPosition(i) instanceof app.vintage.cards.CurrentUserReviewAdapter.CurrentUserReviewViewHolder) {
                review = (app.vintage.cards.CurrentUserReviewAdapter.CurrentUserReviewViewHolder) log.findViewHolderForAdapterPosition(i);
            }
        }
        assertEquals("Smoky", review.reviewText.getText().toString());
        assertEquals("2", review.likesCheckBox.getText().toString());
        assertEquals("1", review.commentsText.getText().toString());
        review.likesCheckBox.setChecked(true);
        waitFor(() -> backend.areaI1.likes.containsKey(activity));
        assertEquals(1, backend.areaI1.likes.get(activity).size());
    }
}
