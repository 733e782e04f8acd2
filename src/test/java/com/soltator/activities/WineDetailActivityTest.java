/*
 * Drives the wine page through the cards it builds from local database rows and from the local
 * backend. Most tests store wines, vintages and the user's entries through DaoProvider and open
 * the page with a VINTAGE_ID or LOCAL_USER_VINTAGE_ID extra. They force a layout of its recycler
 * view with fixed measure specs so view holders exist, then inspect page.adapter.sections. Tests
 * that need prices, reviews or tastes seed the backend with clock-derived ids and poll with
 * waitFor(). The helpers storeUsersWine, logRow, rowOf and riojaPageAt share the setup and lookup
 * steps.
 */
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

import com.soltator.databasemanager.vivinomodels.DrinkingWindow;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.GrapeToWine;
import com.soltator.databasemanager.vivinomodels.Price;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.dialogfragments.DrinkingWindowDialogFragment;
import com.soltator.marketsection.activities.GrapePageDetailActivity;
import com.soltator.usercorrections.activities.EditWineActivity;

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
import app.vintage.cards.SummaryTabsAdapter;
import app.vintage.cards.TasteSectionAdapter;
import com.soltator.databasemanager.vivinomodels.MarketPrice;
import com.soltator.databasemanager.vivinomodels.Median;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.VintageStatistics;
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
        // Stores wine 2 and vintage 3, with an empty user wine under local id 10.
        storeUsersWine(new UserVintage());
        FragmentActivity profile = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The band gets the single stored user wine, loaded by its local id 10.
        RecentlyScannedBand band = new RecentlyScannedBand(new AdapterHost(), Collections.singletonList(DaoProvider.getUserVintageDao().load(10L)), profile);
        BandViewHolders.BandViewHolder holder = (BandViewHolders.BandViewHolder) band.onCreateViewHolder(new FrameLayout(profile));
        // Setting the holder as content attaches it to a window before the forced layout.
        profile.setContentView(holder.itemView);
        // Measuring 1080 wide exactly and at most 1920 high, then laying out, makes the inner list
        // create its first row. A RecyclerView that has not been laid out returns null from
        // findViewHolderForAdapterPosition.
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        holder.itemView.layout(0, 0, 1080, 1920);
        holder.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The row's click started the wine page, and its intent is used to build that page.
        Intent intent = shadowOf(profile).getNextStartedActivity();
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, intent).setup().get();
        // The page loaded the same user wine. It is titled with the wine's name, with the year as
        // the subtitle.
        assertEquals(10L, (long) page.userVintage.getLocal_id());
        assertEquals("Reserva", page.binding.toolbar.getTitle().toString());
        assertEquals("2018", page.binding.toolbar.getSubtitle().toString());
        // A wine with no known winery gets the no-winery card, the review tabs, the user's wine its log.
        assertEquals(5, page.adapter.sections.size());
        assertTrue(page.adapter.sections.get(2) instanceof NoWinerySection);
        assertTrue(page.adapter.sections.get(4) instanceof VintageLogSection);
        // A wine with no known grapes shows the no-grapes row.
        RecyclerView list = page.binding.recyclerView;
        // The same forced layout on the page's own list, so the grapes card at position 0 has a
        // view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        GrapeListAdapter.GrapeViewHolder grapes = (GrapeListAdapter.GrapeViewHolder) list.findViewHolderForAdapterPosition(0);
        // The no-grapes layout shows and the grape list is hidden.
        assertEquals(View.VISIBLE, grapes.noGrapesLayout.getVisibility());
        assertEquals(View.GONE, grapes.grapesLayout.getVisibility());
    }

    @Test
    public void theGrapesCardListsTheWinesGrapesAndOpensADetailedOne() {
        // Syrah is stored with true as its third argument and Viognier with false; the assertions
        // below expect only Syrah's row to be clickable.
        DaoProvider.getDaoSession().getGrapeDao().insert(new Grape(7L, "Syrah", true));
        DaoProvider.getDaoSession().getGrapeDao().insert(new Grape(8L, "Viognier", false));
        // Both grapes are linked to wine 2 through join rows with no id of their own.
        DaoProvider.getDaoSession().getGrapeToWineDao().insert(new GrapeToWine(null, 2L, 7L));
        DaoProvider.getDaoSession().getGrapeToWineDao().insert(new GrapeToWine(null, 2L, 8L));
        DaoProvider.getDaoSession().getWineDao().insert(new Wine(2L, "Reserva", null, 1L, null, null, null));
        DaoProvider.getVintageDao().insert(new Vintage(3L, 2L, "2018", null, null));
        // Opened by vintage id alone, with no user wine.
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("VINTAGE_ID", 3L)).setup().get();
        // Without a user wine the page builds three sections.
        assertEquals(3, page.adapter.sections.size());
        RecyclerView list = page.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // The 1920 px limit is enough room for the grapes card's two rows.
        list.layout(0, 0, 1080, 1920);
        GrapeListAdapter.GrapeViewHolder syrah = (GrapeListAdapter.GrapeViewHolder) list.findViewHolderForAdapterPosition(0);
        GrapeListAdapter.GrapeViewHolder viognier = (GrapeListAdapter.GrapeViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("Syrah", syrah.nameText.getText().toString());
        // Syrah's row, at position 0, has its divider hidden.
        assertEquals(View.GONE, syrah.divider.getVisibility());
        assertEquals("Viognier", viognier.nameText.getText().toString());
        // Viognier's row has no click listener at all, so tapping it opens nothing.
        assertFalse(viognier.itemView.hasOnClickListeners());

        syrah.itemView.performClick();
        Intent grapePage = shadowOf(page).getNextStartedActivity();
        assertEquals(GrapePageDetailActivity.class.getName(), grapePage.getComponent().getClassName());
        // The grape page gets the grape's id 7 as "object_id".
        assertEquals(7L, grapePage.getLongExtra("object_id", 0));
    }

    @Test
    public void thePriceTheUserGaveOpensWhatItIsAndItsButtonClosesIt() {
        // Price 4 is 12.5 in euros. The user wine at local id 10 refers to it through its price
        // id.
        DaoProvider.getDaoSession().getPriceDao().insert(new Price(4L, 12.5f, 1, Currency.getInstance("EUR"), null, null));
        DaoProvider.getVintageDao().insert(new Vintage(3L, 2L, "2018", null, null));
        UserVintage mine = new UserVintage();
        mine.setLocal_id(10L);
        mine.setVintage_id(3L);
        mine.setPrice_id(4L);
        DaoProvider.getUserVintageDao().insert(mine);
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("LOCAL_USER_VINTAGE_ID", 10L)).setup().get();
        // Opened by local id, the page shows the user's price in the header, formatted with two
        // decimals as 12.50.
        assertEquals(View.VISIBLE, page.binding.userPrice.getVisibility());
        assertTrue(page.binding.userPrice.getText().toString().contains("12.50"));
        page.binding.userPrice.performClick();
        // Tapping the price starts the explanation popup.
        Intent popupIntent = shadowOf(page).getNextStartedActivity();
        assertEquals(ExplainUserPricePopupActivity.class.getName(), popupIntent.getComponent().getClassName());
        // The popup is built from the captured intent, and its close button finishes it.
        ExplainUserPricePopupActivity popup = Robolectric.buildActivity(ExplainUserPricePopupActivity.class, popupIntent).setup().get();
        popup.findViewById(R.id.close).performClick();
        assertTrue(popup.isFinishing());
    }

    /** A price whose place has no name, and no place of the wine: the log's price row shows the price. */
    @Test
    public void thePriceRowOfAPriceAtAPlaceWithNoNameShowsThePrice() {
        DaoProvider.getPlaceDao().insert(new com.soltator.databasemanager.vivinomodels.Place(7L, null, ""));
        // The price refers to place 7, whose name is the empty string.
        DaoProvider.getDaoSession().getPriceDao().insert(new Price(4L, 12.5f, 1, Currency.getInstance("EUR"), null, 7L));
        DaoProvider.getVintageDao().insert(new Vintage(3L, 2L, "2018", null, null));
        UserVintage mine = new UserVintage();
        mine.setLocal_id(10L);
        mine.setVintage_id(3L);
        mine.setPrice_id(4L);
        DaoProvider.getUserVintageDao().insert(mine);
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("LOCAL_USER_VINTAGE_ID", 10L)).setup().get();
        // The log is found by its class rather than by position. Its summary item of type 2 is the
        // price row, whose text must include 12.50.
        VintageLogSection log = (VintageLogSection) page.adapter.sections.stream().filter(VintageLogSection.class::isInstance).findFirst().get();
        assertTrue(log.summarySection.items.stream().filter(item -> item.type == 2).findFirst().get().text.contains("12.50"));
    }

    @Test
    public void theHeaderShowsTheLabelAndItsTitlesFadeInAsItCollapses() {
        DaoProvider.getDaoSession().getWineImageDao().insert(new com.soltator.databasemanager.vivinomodels.WineImage(7L, "file:///label.jpg", null, null));
        // The vintage's fourth argument, 7, matches the image's id.
        DaoProvider.getVintageDao().insert(new Vintage(3L, 2L, "2018", 7L, null));
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("VINTAGE_ID", 3L)).setup().get();
        // The label's picture is asked for with the page's placeholder.
        assertEquals(R.drawable.bottle_placeholder, shadowOf(page.binding.wineImage.getDrawable()).getCreatedFromResId());
        ((AppBarLayout) page.findViewById(R.id.app_bar)).setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The header image's alpha after collapsing must be 252/255, within 0.001.
        assertEquals(252 / 255f, page.binding.headerImage.getAlpha(), 0.001f);
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Runs at most 500 rounds of 20 ms, about 10 s, draining the main looper each round. It
        // returns quietly on timeout, so the next assertion reports the failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theUsersRatingAndLogShowFromTheSavedIds() throws Exception {
        BackendServer.start();
        DaoProvider.getVintageDao().insert(new Vintage(3L, 2L, "2018", null, null));
        // Review 5 has the note "Smoky" and a rating of 4.5, and refers to vintage 3 through its
        // last argument.
        DaoProvider.getReviewDao().insert(new Review(5L, null, "Smoky", null, 4.5f, null, null, null, null, 3L));
        UserVintage mine = new UserVintage();
        mine.setLocal_id(10L);
        mine.setVintage_id(3L);
        // The user wine refers to the review by id and carries its own personal note.
        mine.setReview_id(5L);
        mine.setPersonal_note("Great with lamb");
        DaoProvider.getUserVintageDao().insert(mine);
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("LOCAL_USER_VINTAGE_ID", 10L)).setup().get();
        // The rating container becomes visible only once loading is done, so the test polls for
        // it; the rate label is hidden in its place.
        waitFor(() -> page.binding.userRatingContainer.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.binding.rateLabel.getVisibility());
        // The shown value must equal the app's own formatting of 4.5, not a fixed string.
        assertEquals(com.soltator.views.TextUtils.getRatingString(4.5f), page.binding.userRatingValue.getText().toString());
        // The user's log holds the note, and the user's review below it.
        VintageLogSection log = (VintageLogSection) page.adapter.sections.get(0);
        assertTrue(log.summarySection.items.stream().anyMatch(item -> "Great with lamb".equals(item.text)));
        // The log's review section shows the saved review's note.
        assertEquals("Smoky", log.reviewSection.reviews.get(0).getNote());
    }

    @Test
    public void theMerchantsPriceIsOfferedWithThePagesCampaign() throws Exception {
        BackendServer backend = BackendServer.start();
        // Signs in as a newly created unregistered user with an empty password.
        app.network.ApiClient.signIn(app.network.ApiClient.getInstance().getService().createUnregisteredUser(new java.util.HashMap<>()).execute().body().email, "");
        // The clock gives the merchant id; the vintage is 100 times it and the price id 10 times
        // it.
        long merchant = System.nanoTime() % 1000000000L, vintage = merchant * 100;
        // The amount 2500 counts hundredths, so the page reads it as 25.0.
        backend.prices.addPrice(merchant * 10, merchant, vintage, 2500);
        JsonObject seller = new JsonObject();
        seller.addProperty("id", merchant);
        backend.prices.merchants.put(merchant, seller);
        JsonObject widget = new JsonObject();
        widget.addProperty("type", "editorial_card_take_under");
        widget.add("items", new com.google.gson.JsonArray());
        // A take-under widget with no items is registered under the "winepage" key.
        backend.content.contentWidgets.put("winepage", widget);
        // The page's vintage is stored locally under the same clock-derived id the price was
        // seeded for.
        DaoProvider.getVintageDao().insert(new Vintage(vintage, 2L, "2018", null, null));
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("VINTAGE_ID", vintage)).setup().get();
        // pricesLoaded becomes true once the price request has been handled.
        waitFor(() -> page.pricesLoaded);
        assertEquals(merchant, page.merchantPrice.first.getId());
        // The checkout price keeps its id, merchant × 10, and its amount 2500 becomes 25.
        assertEquals(merchant * 10, page.checkoutPrice.id);
        assertEquals(25f, page.checkoutPrice.amount, 0);
        // The detail fragment is told that the prices are ready.
        assertTrue(page.wineDetailFragment.pricesReady);
        // With the prices, the page's campaign (a take-under) comes and shows under the page.
        waitFor(() -> page.findViewById(R.id.editorial_take_under).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.editorial_take_under).getVisibility());
    }

    @Test
    public void aFirstMerchantWithNoPricesStillLetsThePricesLoad() throws Exception {
        BackendServer.start();
        // A clock-derived vintage id, a multiple of 100, for which the backend has no price.
        long vintage = System.nanoTime() % 1000000000L * 100;
        DaoProvider.getVintageDao().insert(new Vintage(vintage, 2L, "2018", null, null));
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("VINTAGE_ID", vintage)).setup().get();
        waitFor(() -> page.pricesLoaded);
        // After the first load the flag is cleared, so the direct call below must be what sets it
        // again.
        page.pricesLoaded = false;
        com.soltator.jsonModels.MerchantWithCheckoutPrices merchant = new com.soltator.jsonModels.MerchantWithCheckoutPrices();
        merchant.merchant = new com.soltator.restmanager.vivinomodels.MerchantBackend();
        // A single merchant whose price list is empty.
        merchant.prices = new ArrayList<>();
        com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability reply = new com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability();
        reply.merchants_with_prices = new ArrayList<>(Collections.singletonList(merchant));
        // The consumer is called directly with that reply and no error. The page must still mark
        // its prices as loaded and tell the detail fragment.
        new app.callbacks.PriceAvailabilityConsumer(page, System.currentTimeMillis(), vintage).onPricesLoaded(reply, null);
        assertTrue(page.pricesLoaded);
        assertTrue(page.wineDetailFragment.pricesReady);
    }

    @Test
    public void theOfferedPriceOpensTheBuyingOptionsAndItsMerchantTheMerchantsWines() throws Exception {
        BackendServer backend = BackendServer.start();
        app.network.TestUsers.signInNew();
        long merchant = System.nanoTime() % 1000000000L, vintage = merchant * 100;
        // Amount 2275 from the seeded merchant for this vintage.
        backend.prices.addPrice(merchant * 10, merchant, vintage, 2275);
        JsonObject seller = new JsonObject();
        seller.addProperty("id", merchant);
        seller.addProperty("name", "Cave du Port");
        backend.prices.merchants.put(merchant, seller);
        // Wine and vintage share the clock-derived id, so the vintage refers to the wine with the
        // same number.
        DaoProvider.getDaoSession().getWineDao().insert(new Wine(vintage, "Clos Aurelien Rouge", null, null, null, null, null));
        DaoProvider.getVintageDao().insert(new Vintage(vintage, vintage, "2019", null, null));
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("VINTAGE_ID", vintage)).setup().get();
        // The offer view stays hidden until prices arrive, so the test polls for it.
        waitFor(() -> page.findViewById(R.id.offer).getVisibility() == View.VISIBLE);
        android.widget.TextView price = page.findViewById(R.id.offer_price), merchantName = page.findViewById(R.id.offer_merchant);
        // 2275 is shown as 22.75 with the euro sign.
        assertEquals("\u20ac22.75", price.getText().toString());
        assertEquals("Cave du Port", merchantName.getText().toString());

        price.performClick();
        Intent options = shadowOf(page).getNextStartedActivity();
        assertEquals(BuyingOptionsActivity.class.getName(), options.getComponent().getClassName());
        // The buying options screen gets the page's vintage id.
        assertEquals(vintage, options.getLongExtra("VINTAGE_ID", 0));
        merchantName.performClick();
        Intent wines = shadowOf(page).getNextStartedActivity();
        assertEquals(ExploreResultsActivity.class.getName(), wines.getComponent().getClassName());
        // Tapping the merchant's name opens the explore results filtered by that merchant's id.
        assertEquals(merchant, wines.getLongExtra("merchant_id", 0));
    }

    /** A vintage that came from the backend with its ratings (as a search, explore or feed row stores it) explains its average. */
    @Test
    public void theHeaderExplainsTheVintagesAverageRating() {
        // Saves a backend vintage with an average rating of 4.4 through VintageStore, with false
        // as the second argument.
        app.auth.VintageStore.saveVintage(new com.google.gson.Gson().fromJson("{\"id\":3,\"year\":\"2019\",\"wine\":{\"id\":2,\"name\":\"Reserva\"},"
                + "\"statistics\":{\"ratingsAverage\":4.4}}", com.soltator.restmanager.vivinomodels.VintageBackend.class), false);
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("VINTAGE_ID", 3L)).setup().get();
        assertEquals(View.VISIBLE, page.binding.ratingLabel.getVisibility());
        // For an average of 4.4 the label shows the thats_very_rare text.
        assertEquals(page.getString(R.string.thats_very_rare), page.binding.ratingLabel.getText().toString());
    }

    @Test
    public void theToolbarsCloseClosesThePage() {
        DaoProvider.getVintageDao().insert(new Vintage(3L, 2L, "2018", null, null));
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("VINTAGE_ID", 3L)).setup().get();
        // Clicks every ImageButton among the toolbar's children, and the toolbar's navigation
        // button is an ImageButton; afterwards the page must be finishing.
        for (int i = 0; i < page.binding.toolbar.getChildCount(); i++) {
            if (page.binding.toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                page.binding.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(page.isFinishing());
    }

    @Test
    public void aWineWithAStyleGetsItsStyleCard() {
        // Style 6 carries a region text and a kicker text. Wine 2 refers to it through its fifth
        // argument.
        DaoProvider.getWineStyleDao().insert(new WineStyle(6L, "Rioja Red", "es", "Tempranillo", "Spanish Rioja Red", null, "Oak and cherry", null, null));
        DaoProvider.getDaoSession().getWineDao().insert(new Wine(2L, "Reserva", null, 1L, 6L, null, null));
        DaoProvider.getVintageDao().insert(new Vintage(3L, 2L, "2018", null, null));
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("VINTAGE_ID", 3L)).setup().get();
        RecyclerView list = page.binding.recyclerView;
        // A 4000 px limit gives the style card at position 1 room to be laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        WineStyleAdapter.WineStyleViewHolder style = (WineStyleAdapter.WineStyleViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("Spanish Rioja Red", style.regionView.getText().toString());
        // The card's two texts come from the style's fields.
        assertEquals("Oak and cherry", style.kickerView.getText().toString());
    }

    @Test
    public void theReviewTabsShowTheWinesMostHelpfulReviewsOfItsYearAndTheFriendsOnes() throws Exception {
        BackendServer backend = BackendServer.start();
        // Ann, whom the user follows, wrote "Silky" and has a picture; Bo wrote the others.
        long ann = app.network.TestUsers.signInNew().id, bo = app.network.TestUsers.signInNew().id, me = app.network.TestUsers.signInNew().id;
        // The viewer follows the first user; computeIfAbsent creates the viewer's relationship map
        // on first use.
        backend.social.relationships.computeIfAbsent(me, k -> new java.util.concurrent.ConcurrentHashMap<>()).put(ann, "follow");
        // Gives the followed user a small square picture, served from the backend's own address.
        backend.users.get(ann).add("image", new com.google.gson.JsonParser().parse("{\"variations\": {\"small_square\": \"" + backend.url() + "/ann.png\"}}"));
        long wine = System.nanoTime() % 1000000000L;
        List<JsonObject> reviews = new ArrayList<>();
        // Each entry holds the note, the likes count and the year. Review ids are wine × 10 plus
        // the index, so the three get wine × 10, + 1 and + 2.
        for (String[] r : new String[][] {{"Thin", "1", "2018"}, {"Silky", "9", "2018"}, {"Older", "20", "2015"}}) {
            JsonObject review = new JsonObject(), writer = new JsonObject();
            review.addProperty("id", wine * 10 + reviews.size());
            review.addProperty("note", r[0]);
            review.addProperty("rating", 4f);
            review.addProperty("likes_count", Integer.parseInt(r[1]));
            review.addProperty("year", r[2]);
            // "Silky" is written by the followed user and the other two by the second user.
            writer.addProperty("id", r[0].equals("Silky") ? ann : bo);
            review.add("user", writer);
            reviews.add(review);
        }
        backend.wines.reviews.put(wine, reviews);
        DaoProvider.getDaoSession().getWineDao().insert(new Wine(wine, "Reserva", null, 1L, null, null, null));
        DaoProvider.getVintageDao().insert(new Vintage(wine, wine, "2018", null, null));
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("VINTAGE_ID", wine)).setup().get();
        RecyclerView list = page.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        // The review tabs are the third section of this page.
        ReviewTabsFragment tabs = (ReviewTabsFragment) page.adapter.sections.get(2);
        // The wine tab keeps only the two 2018 reviews, the one with 9 likes before the one with
        // 1, and leaves out the 2015 review.
        waitFor(() -> tabs.wineTab.reviews.size() == 2);
        assertEquals("Silky", tabs.wineTab.reviews.get(0).getNote());
        assertEquals("Thin", tabs.wineTab.reviews.get(1).getNote());
        // The friends' tab, third after the recent one, lists Ann's review and shows her picture.
        assertFriendsTab(page, 3, "Silky");

        // Another vintage of the wine, of a year that nobody reviewed: its recent tab is disabled, the friends' tab second.
        DaoProvider.getVintageDao().insert(new Vintage(wine + 1, wine, "2020", null, null));
        // The same wine opened through its 2020 vintage, stored a line above.
        WineDetailActivity other = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("VINTAGE_ID", wine + 1)).setup().get();
        assertFriendsTab(other, 2, "Silky");
        assertFalse(((ReviewTabsFragment) other.adapter.sections.get(2)).recentTab.enabled);
    }

    /** The page's review tabs: count tabs, the last the friends' tab with its pictures' view and the one review of theirs. */
    private static void assertFriendsTab(WineDetailActivity page, int count, String note) throws Exception {
        ReviewTabsFragment tabs = (ReviewTabsFragment) page.adapter.sections.get(2);
        // Finds the card's tab holder through rowOf, which forces the list's layout.
        app.vintage.cards.ListAdapter.TabHolder card = (app.vintage.cards.ListAdapter.TabHolder) rowOf(page, app.vintage.cards.ListAdapter.TabHolder.class);
        // The tabs are filled later, so the count is polled before it is checked.
        waitFor(() -> card.tab.getTabCount() > 0);
        assertEquals(count, card.tab.getTabCount());
        // The card's list has one page per tab.
        assertEquals(count, card.list.getAdapter().getItemCount());
        // The last tab's custom view is the fragment's own tab view.
        assertEquals(tabs.tabView, card.tab.getTabAt(count - 1).getCustomView());
        // Exactly one friend picture: the followed writer's.
        assertEquals(1, ((com.soltator.views.FriendsView) tabs.tabView.findViewById(R.id.friends)).getFriendsCount());
        assertEquals(1, tabs.friendsTab.reviews.size());
        assertEquals(note, tabs.friendsTab.reviews.get(0).getNote());
    }

    @Test
    public void theUsersReviewInTheLogShowsItsLikesAndALikeIsSent() throws Exception {
        BackendServer backend = BackendServer.start();
        // Creates an unregistered user, signs in with an empty password and sets that user as
        // current, so the profile tap below leads to its id.
        com.soltator.restmanager.vivinomodels.UserBackend me = app.network.ApiClient.getInstance().getService().createUnregisteredUser(new java.util.HashMap<>()).execute().body();
        app.network.ApiClient.signIn(me.email, "");
        app.network.ApiClient.setCurrentUser(me);
        // A clock-derived id for the local activity that the review hangs on.
        long activity = System.nanoTime() % 1000000000L;
        DaoProvider.getActivityDao().insert(new com.soltator.databasemanager.vivinomodels.Activity(activity, null, null));
        // The statistics carry 1 and 2; the card shows 2 as likes and 1 as comments.
        DaoProvider.getDaoSession().getActivityStatisticsDao().insert(new com.soltator.databasemanager.vivinomodels.ActivityStatistics(activity, 1, 2));
        DaoProvider.getVintageDao().insert(new Vintage(3L, 2L, "2018", null, null));
        // Review 5 refers to that activity through its seventh argument and to vintage 3 through
        // its last.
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
        // The log card at position 0 holds its own list, which needs its own measure and layout
        // before its rows exist.
        RecyclerView log = ((VintageLogSection.LogListHolder) list.findViewHolderForAdapterPosition(0)).logEntries;
        log.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        log.layout(0, 0, 1080, 4000);
        app.vintage.cards.CurrentUserReviewAdapter.CurrentUserReviewViewHolder review = null;
        // Keeps the last row that is the current user's review card; if there is none, review
        // stays null and the next line throws.
        for (int i = 0; i < log.getAdapter().getItemCount(); i++) {
            if (log.findViewHolderForAdapterPosition(i) instanceof app.vintage.cards.CurrentUserReviewAdapter.CurrentUserReviewViewHolder) {
                review = (app.vintage.cards.CurrentUserReviewAdapter.CurrentUserReviewViewHolder) log.findViewHolderForAdapterPosition(i);
            }
        }
        assertEquals("Smoky", review.reviewText.getText().toString());
        assertEquals("2", review.likesCheckBox.getText().toString());
        assertEquals("1", review.commentsText.getText().toString());
        // Its comments open in the comments screen.
        review.commentsText.performClick();
        Intent comments = shadowOf(page).getNextStartedActivity();
        assertEquals("com.soltator.activities.CommentFeedActivity", comments.getComponent().getClassName());
        // The comments screen gets the review's activity id.
        assertEquals(activity, comments.getLongExtra("activity_id", 0));
        // Its picture opens the user's profile.
        review.profileImage.performClick();
        // Tapping the picture opens the profile of the signed-in user.
        assertEquals((long) me.id, shadowOf(page).getNextStartedActivity().getLongExtra("arg_user_id", 0));
        // Checking the like box sends a like. The test polls until the backend has likes for the
        // activity, then expects exactly one.
        review.likesCheckBox.setChecked(true);
        waitFor(() -> backend.social.likes.containsKey(activity));
        assertEquals(1, backend.social.likes.get(activity).size());
    }

    @Test
    public void theLogsPlaceRowChangesThePlaceAndItsOtherEntriesRowListsThem() throws Exception {
        BackendServer.start();
        // Signs in a new user and makes it current, so the entries below belong to the viewer.
        long me = app.network.TestUsers.signInNewSetCurrent().id;
        DaoProvider.getDaoSession().getWineDao().insert(new Wine(2L, "Reserva", null, null, null, null, null));
        DaoProvider.getVintageDao().insert(new Vintage(3L, 2L, "2018", null, null));
        DaoProvider.getPlaceDao().insert(new com.soltator.databasemanager.vivinomodels.Place(7L, 8L, "Harbour Bar"));
        // Three entries, local ids 10, 11 and 12, all of vintage 3 by this user and all scanned at
        // place 7.
        for (long id = 10; id <= 12; id++) {
            UserVintage entry = new UserVintage();
            entry.setLocal_id(id);
            entry.setVintage_id(3L);
            entry.setUser_id(me);
            entry.setScan_location_id(7L);
            DaoProvider.getUserVintageDao().insert(entry);
        }
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("LOCAL_USER_VINTAGE_ID", 10L)).setup().get();
        VintageLogSection log = (VintageLogSection) page.adapter.sections.stream().filter(VintageLogSection.class::isInstance).findFirst().get();
        app.vintage.cards.LogEntryItem place = log.summarySection.items.stream().filter(item -> item.type == 3).findFirst().get();
        // The type 3 row shows the place's name.
        assertEquals("Harbour Bar", place.text);
        // The row's listener is called directly; any view serves as its argument.
        place.clickListener.onClick(page.binding.recyclerView);
        Intent scannedAt = shadowOf(page).getNextStartedActivity();
        assertEquals(ScannedAtActivity.class.getName(), scannedAt.getComponent().getClassName());
        // The place screen gets the entry that the page was opened with.
        assertEquals(10L, scannedAt.getLongExtra("LOCAL_USER_VINTAGE_ID", 0));
        app.vintage.cards.LogEntryItem others = log.summarySection.items.stream().filter(item -> item.type == 7).findFirst().get();
        // With entry 10 open, the other two of the three are counted.
        assertEquals("2 other vintages in my wines", others.text);
        others.clickListener.onClick(page.binding.recyclerView);
        Intent related = shadowOf(page).getNextStartedActivity();
        assertEquals(MyLogRelatedWines.class.getName(), related.getComponent().getClassName());
        // The related list's title joins the wine's name and the year.
        assertEquals("Reserva 2018", related.getStringExtra("title"));
        assertEquals(3L, related.getLongExtra("VINTAGE_ID", 0));
    }

    /** A vintage's log entries list the signed-in user's alone, not those another account left on the phone. */
    @Test
    public void theRelatedEntriesListOnlyTheSignedInUsersOwn() throws Exception {
        BackendServer.start();
        // Two users sign in in turn, and the second stays signed in.
        long before = app.network.TestUsers.signInNewSetCurrent().id, me = app.network.TestUsers.signInNewSetCurrent().id;
        // One entry of vintage 3 for each user, with no local id set.
        for (long owner : new long[]{before, me}) {
            UserVintage entry = new UserVintage();
            entry.setVintage_id(3L);
            entry.setUser_id(owner);
            DaoProvider.getUserVintageDao().insert(entry);
        }
        MyLogRelatedWines related = Robolectric.buildActivity(MyLogRelatedWines.class, new Intent().putExtra("VINTAGE_ID", 3L)).setup().get();
        // Only the signed-in user's entry is listed.
        assertEquals(1, related.entries.size());
        assertEquals(Long.valueOf(me), related.entries.get(0).getUser_id());
    }

    /** The page's edit entry opens the edit screen of the user's wine (one the backend knows); a wine not in My Wines has none. */
    @Test
    public void theEditEntryOpensTheUsersWinesEditScreen() {
        UserVintage mine = new UserVintage();
        // Only the server id is set here; storeUsersWine adds local id 10 and vintage 3.
        mine.setId(40L);
        storeUsersWine(mine);
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("LOCAL_USER_VINTAGE_ID", 10L)).setup().get();
        // Runs the toolbar's edit item as if it were chosen. It starts the edit screen for a
        // result, with request code 2005.
        page.binding.toolbar.getMenu().performIdentifierAction(R.id.edit_wine_item, 0);
        org.robolectric.shadows.ShadowActivity.IntentForResult edit = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(2005, edit.requestCode);
        EditWineActivity screen = Robolectric.buildActivity(EditWineActivity.class, edit.intent).setup().get();
        // The edit screen shows the wine's name and year.
        assertEquals("Reserva 2018", ((android.widget.TextView) screen.findViewById(com.soltator.usercorrections.R.id.wine_name)).getText().toString());

        WineDetailActivity notMine = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("VINTAGE_ID", 3L)).setup().get();
        // Opened by vintage id only, with no user wine, the page hides the edit item.
        assertFalse(notMine.binding.toolbar.getMenu().findItem(R.id.edit_wine_item).isVisible());
    }

    /** The log's drinking window opens the years picker on its years; the years picked there are the wine's drinking window. */
    @Test
    public void theDrinkingWindowPickedFromTheLogIsStoredAndShown() {
        // A window from 2022 to 2030; inserting it assigns the id that the user wine then refers
        // to.
        DrinkingWindow window = new DrinkingWindow(null, 2022, 2030);
        DaoProvider.getDaoSession().getDrinkingWindowDao().insert(window);
        UserVintage mine = new UserVintage();
        mine.setDrinking_window_id(window.getId());
        storeUsersWine(mine);
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("LOCAL_USER_VINTAGE_ID", 10L)).setup().get();
        // The log row of type 11 is the drinking window, and its listener shows the years picker
        // dialog.
        logRow(page, 11).clickListener.onClick(page.binding.recyclerView);
        // Draining the main looper lets the fragment transaction commit, so the dialog can be
        // found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DrinkingWindowDialogFragment picker = (DrinkingWindowDialogFragment) page.getSupportFragmentManager().findFragmentByTag("DrinkingWindowDialogFragment");
        assertEquals(2022, picker.startYear.getValue());
        assertEquals(2030, picker.endYear.getValue());
        picker.startYear.setValue(2024);
        picker.endYear.setValue(2033);
        ((androidx.appcompat.app.AlertDialog) picker.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button saves the picked years; the drain runs the work it posted.
        shadowOf(Looper.getMainLooper()).idle();

        // Reads the window through the user wine's window id, which must now hold 2024 to 2033.
        DrinkingWindow stored = DaoProvider.getDaoSession().getDrinkingWindowDao().load(DaoProvider.getUserVintageDao().load(10L).getDrinking_window_id());
        assertEquals(Integer.valueOf(2024), stored.getStart_year());
        assertEquals(Integer.valueOf(2033), stored.getEnd_year());
        // The save starts a new intent. A page built from it shows the new window as "2024 - 2033"
        // in its type 11 row.
        WineDetailActivity again = Robolectric.buildActivity(WineDetailActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals("2024 - 2033", logRow(again, 11).text);
    }

    /** Stores the wine Reserva 2018 (wine 2, vintage 3) and the user's wine of it, under local id 10. */
    private static void storeUsersWine(UserVintage mine) {
        DaoProvider.getDaoSession().getWineDao().insert(new Wine(2L, "Reserva", null, null, null, null, null));
        DaoProvider.getVintageDao().insert(new Vintage(3L, 2L, "2018", null, null));
        // The caller's own fields, such as a server id or a window id, are kept; only the local id
        // and the vintage are set here. The ids are fixed, so one test stores this wine once.
        mine.setLocal_id(10L);
        mine.setVintage_id(3L);
        DaoProvider.getUserVintageDao().insert(mine);
    }

    /**
     * Returns the first summary item of the given type in the page's log section. get() throws if
     * the page has no log or no such item, which fails the test.
     */
    private static app.vintage.cards.LogEntryItem logRow(WineDetailActivity page, int type) {
        VintageLogSection log = (VintageLogSection) page.adapter.sections.stream().filter(VintageLogSection.class::isInstance).findFirst().get();
        return log.summarySection.items.stream().filter(item -> item.type == type).findFirst().get();
    }

    /**
     * Forces a 1080 × 4000 layout of the page's list and returns the first laid-out row of the
     * given class, or null if there is none. Rows lying beyond 4000 px are not laid out, so they
     * are not found.
     */
    private static RecyclerView.ViewHolder rowOf(WineDetailActivity page, Class<?> type) {
        RecyclerView list = page.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (type.isInstance(list.findViewHolderForAdapterPosition(i))) {
                return list.findViewHolderForAdapterPosition(i);
            }
        }
        return null;
    }

    @Test
    public void theTasteSectionListsTheWinesFlavoursAndATapOpensTheirReviews() throws Exception {
        BackendServer backend = BackendServer.start();
        app.network.TestUsers.signInNew();
        long wine = System.nanoTime() % 1000000000L;
        // The oak group has two keywords, vanilla with count 3 and smoke with count 1; red_fruit
        // has no keywords.
        backend.wines.tastes.put(wine, new com.google.gson.JsonParser().parse("{\"flavor\":[{\"group\":\"oak\",\"primary_keywords\":"
                + "[{\"name\":\"vanilla\",\"count\":3},{\"name\":\"smoke\",\"count\":1}]},{\"group\":\"red_fruit\"}]}").getAsJsonObject());
        DaoProvider.getDaoSession().getWineDao().insert(new Wine(wine, "Reserva", null, 1L, null, null, null));
        DaoProvider.getVintageDao().insert(new Vintage(wine, wine, "2018", null, null));
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("VINTAGE_ID", wine)).setup().get();
        // The taste section is added only after the backend replies, so the test polls for it.
        waitFor(() -> page.adapter.sections.contains(page.tasteItem));
        // Both groups give a row, including red_fruit with no keywords.
        assertEquals(2, page.tasteItem.getItemCount());
        TasteSectionAdapter.FlavorViewHolder oak = (TasteSectionAdapter.FlavorViewHolder) rowOf(page, TasteSectionAdapter.FlavorViewHolder.class);
        assertEquals("oak", oak.binding.group.getText().toString());
        // The keywords are joined with a comma and a space, in the order given.
        assertEquals("vanilla, smoke", oak.binding.keywords.getText().toString());

        oak.itemView.performClick();
        Intent reviews = shadowOf(page).getNextStartedActivity();
        assertEquals(ReviewsByTasteActivity.class.getName(), reviews.getComponent().getClassName());
        assertEquals(wine, reviews.getLongExtra("wine_id", 0));
        // The selected flavour travels as a Serializable extra that keeps its group.
        assertEquals("oak", ((com.soltator.jsonModels.Flavor) reviews.getSerializableExtra("selected_flavor")).group);
    }

    /** The page of a rated Rioja vintage of a known style, at the price given against a usual 18 USD. */
    private static WineDetailActivity riojaPageAt(float price) throws Exception {
        BackendServer.start();
        DaoProvider.getWineStyleDao().insert(new WineStyle(6L, "Rioja Red", "es", "Tempranillo", "Spanish Rioja Red", null, null, null, null));
        DaoProvider.getDaoSession().getWineDao().insert(new Wine(2L, "Reserva", null, 1L, 6L, null, null));
        DaoProvider.getVintageDao().insert(new Vintage(3L, 2L, "2018", null, null));
        // Statistics stored for vintage 3.
        DaoProvider.getDaoSession().getVintageStatisticsDao().insert(new VintageStatistics(3L, 4.1f, 20, null));
        DaoProvider.getDaoSession().getMarketPriceDao().insert(new MarketPrice(8L, price, null, null));
        DaoProvider.getDaoSession().getMedianDao().insert(new Median(9L, 18f, null));
        // The availability ties vintage 3 to market price 8, which holds the given price, and to
        // median 9, which holds 18, all in USD.
        DaoProvider.getDaoSession().getPriceAvailabilityDao().insert(new PriceAvailability(3L, "2018", Currency.getInstance("USD"), 8L, 9L, null));
        return Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("VINTAGE_ID", 3L)).setup().get();
    }

    @Test
    public void theSummaryCardShowsAWineBelowItsUsualPriceAsAGoodBuy() throws Exception {
        // At 12 against a usual 18 the summary card is the first section.
        WineDetailActivity page = riojaPageAt(12f);
        SummaryTabsAdapter summary = (SummaryTabsAdapter) page.adapter.sections.get(0);
        SummaryTabsAdapter.SummaryTabsViewHolder card = (SummaryTabsAdapter.SummaryTabsViewHolder) rowOf(page, SummaryTabsAdapter.SummaryTabsViewHolder.class);
        // Highlights alone: its chip is checked, and the chips, with nothing to switch to, are hidden.
        assertTrue(((com.google.android.material.chip.Chip) card.binding.highlights).isChecked());
        assertEquals(View.GONE, card.binding.chipGroup.getVisibility());
        assertTrue(summary.highlightsAdapter.highlights.get(0).price.contains("12.00"));
        // The highlight shows both prices with two decimals, 12.00 and 18.00.
        assertTrue(summary.highlightsAdapter.highlights.get(0).usualPrice.contains("18.00"));
    }

    @Test
    public void theWinesOtherVintagesForSaleHeadThePageAndItsFooterComparesThem() throws Exception {
        BackendServer backend = BackendServer.start();
        app.network.TestUsers.signInNew();
        // The older vintage's id is the wine's id plus 1.
        long wine = System.nanoTime() % 1000000000L, older = wine + 1;
        // Only the older vintage has a price, 1900 from merchant "wine"; the page's own vintage
        // has none.
        backend.prices.addPrice(wine * 10, wine, older, 1900);
        JsonObject olderRated = new JsonObject(), statistics = new JsonObject();
        statistics.addProperty("ratingsAverage", 4.2f);
        olderRated.addProperty("id", older);
        olderRated.add("statistics", statistics);
        // The backend knows the older vintage with an average rating of 4.2.
        backend.wines.vintages.put(older, olderRated);
        DaoProvider.getDaoSession().getWineDao().insert(new Wine(wine, "Reserva", null, 1L, null, null, null));
        DaoProvider.getVintageDao().insert(new Vintage(wine, wine, "2018", null, null));
        DaoProvider.getVintageDao().insert(new Vintage(older, wine, "2015", null, null));
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("VINTAGE_ID", wine)).setup().get();
        // The comparison footer is added later, so the test polls for it.
        waitFor(() -> page.adapter.sections.contains(page.footerItem));
        RecyclerView.ViewHolder comparison = rowOf(page, cards.VintageComparisonAdapter.ComparisonViewHolder.class);
        // The header row at position 0 counts one other vintage for sale.
        assertEquals("Other vintages for sale: 1", ((android.widget.TextView) page.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView).getText().toString());

        ((cards.VintageComparisonAdapter.ComparisonViewHolder) comparison).tabs.getTabAt(1).select();
        ((android.view.ViewGroup) comparison.itemView).getChildAt(1).performClick();
        // Selecting the second tab and tapping the card's second child opens the comparison with
        // tab index 1.
        Intent compare = shadowOf(page).getNextStartedActivity();
        assertEquals(VintageComparisonActivity.class.getName(), compare.getComponent().getClassName());
        assertEquals(wine, compare.getLongExtra("ARG_CURRENT_VINTAGE_ID", 0));
        assertEquals(wine, compare.getLongExtra("ARG_WINE_ID", 0));
        assertEquals(1, compare.getIntExtra("ARG_SELECTED_TAB", 0));

        // The comparison opens on that tab (prices): its rows are the wine's vintages, newest first, each with the price
        // and rating that the backend gives, though only the 2018 page was opened; a row offers to add its vintage to
        // the collection.
        VintageComparisonActivity screen = Robolectric.buildActivity(VintageComparisonActivity.class, compare).setup().get();
        com.google.android.material.tabs.TabLayout tabs = screen.findViewById(R.id.tab_layout);
        // The comparison screen opens on the tab it was given.
        assertEquals(1, tabs.getSelectedTabPosition());
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        // Two rows, with 2015 at position 1, below the newer 2018.
        assertEquals(2, rows.getAdapter().getItemCount());
        View row = rows.findViewHolderForAdapterPosition(1).itemView;
        // On the prices tab the row shows the year and 19.00 with the euro sign, from the amount
        // 1900.
        assertEquals("2015 \u20ac19.00", ((android.widget.TextView) row).getText().toString());
        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        // On tab 0 the same row shows the rating 4.2.
        assertEquals("2015 4.2", ((android.widget.TextView) rows.findViewHolderForAdapterPosition(1).itemView).getText().toString());
        row.performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The dialog's third entry starts the cellar for the older vintage.
        dialog.getListView().performItemClick(null, 2, 2);
        Intent cellar = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyCellarActivity.class.getName(), cellar.getComponent().getClassName());
        assertEquals(older, cellar.getLongExtra("VINTAGE_ID", 0));
    }

    @Test
    public void theSimilarWinesCardListsOtherWinesOfItsStyleAndOpensOne() throws Exception {
        BackendServer backend = BackendServer.start();
        app.network.TestUsers.signInNew();
        long wine = System.nanoTime() % 1000000000L, other = wine + 1;
        // Two backend vintages of two wines, both with the page's wine id as their style id.
        for (long id : new long[] {wine, other}) {
            JsonObject found = new JsonObject(), itsWine = new JsonObject();
            itsWine.addProperty("id", id);
            itsWine.addProperty("name", id == wine ? "Reserva" : "Crianza");
            itsWine.addProperty("style_id", wine);
            found.addProperty("id", id);
            found.addProperty("year", "2019");
            found.add("wine", itsWine);
            backend.wines.vintages.put(id, found);
        }
        DaoProvider.getWineStyleDao().insert(new WineStyle(wine, "Rioja Red", "es", "Tempranillo", "Spanish Rioja Red", null, null, null, null));
        // The page's wine refers to the style through its fifth argument.
        DaoProvider.getDaoSession().getWineDao().insert(new Wine(wine, "Reserva", null, 1L, wine, null, null));
        DaoProvider.getVintageDao().insert(new Vintage(wine, wine, "2018", null, null));
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("VINTAGE_ID", wine)).setup().get();
        app.vintage.cards.SimilarWinesFragment similar = (app.vintage.cards.SimilarWinesFragment) page.adapter.sections.stream()
                .filter(section -> section instanceof app.vintage.cards.SimilarWinesFragment).findFirst().get();
        // The card holds one item once the similar wines arrive, so the test polls for that.
        waitFor(() -> similar.getItemCount() == 1);
        app.vintage.cards.SimilarWinesFragment.SimilarWinesViewHolder card = (app.vintage.cards.SimilarWinesFragment.SimilarWinesViewHolder)
                rowOf(page, app.vintage.cards.SimilarWinesFragment.SimilarWinesViewHolder.class);
        assertEquals("Interesting regional style wines Rioja Red", card.subHeading.getText().toString());
        // The page's own wine is left out; the card's title heads the carousel.
        app.callbacks.WineCarouselAdapter.VintageItemHolder crianza = (app.callbacks.WineCarouselAdapter.VintageItemHolder) card.wineList.findViewHolderForAdapterPosition(1);
        // The carousel has two entries, with the other wine at position 1.
        assertEquals(2, card.wineList.getAdapter().getItemCount());
        assertEquals("Crianza", crianza.name.getText().toString());

        crianza.itemView.performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(WineDetailActivity.class.getName(), opened.getComponent().getClassName());
        // Tapping it opens the wine page for the other vintage's id.
        assertEquals(other, opened.getLongExtra("VINTAGE_ID", 0));
    }

    @Test
    public void onlyAnotherVintageWithAPriceIsForSaleAndTheComparisonNeedsAnotherStoredVintage() throws Exception {
        BackendServer.start();
        DaoProvider.getDaoSession().getWineDao().insert(new Wine(2L, "Reserva", null, 1L, null, null, null));
        DaoProvider.getVintageDao().insert(new Vintage(3L, 2L, "2018", null, null));
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("VINTAGE_ID", 3L)).setup().get();
        // The view model gets the page's vintage before the observer is called directly.
        page.viewModel.vintage = page.vintage;
        app.callbacks.AvailabilityObserver observer = new app.callbacks.AvailabilityObserver(page, 0);
        // The page's own vintage for sale, another vintage with no price, and an entry with no availability.
        observer.onChanged(new com.google.gson.Gson().fromJson("{\"vintages\":[{\"availability\":{\"vintage\":{\"id\":3},\"price\":{\"id\":1}}},"
                + "{\"availability\":{\"vintage\":{\"id\":4}}},{}]}", com.soltator.jsonModels.WineIndexCheckoutPricesAndAvailability.class));
        // Two of the three entries carry a vintage, 3 and 4, so the map has two while the count
        // includes all three. The only priced entry is the page's own vintage, so no other vintage
        // is available and the header card is empty.
        assertEquals(2, page.vintageMap.size());
        assertEquals(3, page.vintageCount);
        assertFalse(page.hasAvailableVintage);
        assertEquals(0, page.headerItem.getItemCount());
        // No other vintage of the wine is stored: no comparison.
        assertFalse(page.adapter.sections.contains(page.footerItem));

        // Storing vintage 4 locally and then pricing it in a new reply gives the header one entry
        // and adds the comparison footer.
        DaoProvider.getVintageDao().insert(new Vintage(4L, 2L, "2015", null, null));
        observer.onChanged(new com.google.gson.Gson().fromJson("{\"vintages\":[{\"availability\":{\"vintage\":{\"id\":4},\"price\":{\"id\":2}}}]}",
                com.soltator.jsonModels.WineIndexCheckoutPricesAndAvailability.class));
        assertTrue(page.hasAvailableVintage);
        assertEquals(1, page.headerItem.getItemCount());
        assertTrue(page.adapter.sections.contains(page.footerItem));
    }

    @Test
    public void aTasteWithNoFlavourAndAWineAtItsUsualPriceAddNoCards() throws Exception {
        // At 18, equal to the median, the page adds no summary card.
        WineDetailActivity page = riojaPageAt(18f);
        assertFalse(page.adapter.sections.stream().anyMatch(section -> section instanceof SummaryTabsAdapter));
        // An empty taste reply passed through EditorialObserver adds no taste section.
        new app.callbacks.EditorialObserver(page, 0).onChanged(new com.soltator.jsonModels.TasteCharacteristics());
        assertFalse(page.adapter.sections.contains(page.tasteItem));
    }

    @Test
    public void theWinesOtherVintagesForSaleAreRecommendedBestRatedFirstAndATapBuysOne() throws Exception {
        BackendServer backend = BackendServer.start();
        app.network.TestUsers.signInNew();
        long wine = System.nanoTime() % 1000000000L;
        // The page's vintage, two others for sale (rated 3.8 and 4.4), and the best rated, which no merchant offers.
        String[] years = {"2018", "2015", "2016", "2017"};
        float[] ratings = {4f, 3.8f, 4.4f, 4.9f};
        // Vintages wine + 0 to wine + 3, for 2018, 2015, 2016 and 2017, rated 4.0, 3.8, 4.4 and
        // 4.9, are stored both on the backend and locally.
        for (int i = 0; i < 4; i++) {
            JsonObject known = new JsonObject(), itsWine = new JsonObject(), statistics = new JsonObject();
            itsWine.addProperty("id", wine);
            itsWine.addProperty("name", "Reserva");
            statistics.addProperty("ratingsAverage", ratings[i]);
            known.addProperty("id", wine + i);
            known.add("wine", itsWine);
            known.add("statistics", statistics);
            backend.wines.vintages.put(wine + i, known);
            DaoProvider.getVintageDao().insert(new Vintage(wine + i, wine, years[i], null, null));
        }
        // Only wine + 1 (rated 3.8, amount 1900) and wine + 2 (rated 4.4, amount 2500) have
        // prices.
        backend.prices.addPrice(wine * 10, wine, wine + 1, 1900);
        backend.prices.addPrice(wine * 10 + 1, wine, wine + 2, 2500);
        DaoProvider.getDaoSession().getWineDao().insert(new Wine(wine, "Reserva", null, 1L, null, null, null));
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("VINTAGE_ID", wine)).setup().get();
        // The recommended cards are added later, so the test polls for them.
        waitFor(() -> page.adapter.sections.contains(page.cardsItem));
        // Two cards; the first found is the better rated 2016, at 4.4.
        assertEquals(2, page.cardsItem.getItemCount());
        app.vintage.cards.RecommendedVintagesAdapter.RecommendedVintageHolder best = (app.vintage.cards.RecommendedVintagesAdapter.RecommendedVintageHolder)
                rowOf(page, app.vintage.cards.RecommendedVintagesAdapter.RecommendedVintageHolder.class);
        assertEquals("Reserva 2016", best.name.getText().toString());

        best.itemView.performClick();
        Intent buy = shadowOf(page).getNextStartedActivity();
        assertEquals(QuantityPickerBottomSheetActivity.class.getName(), buy.getComponent().getClassName());
        // Tapping the card opens the quantity picker for vintage wine + 2.
        assertEquals(wine + 2, buy.getLongExtra("vintage_id", 0));
    }
}
