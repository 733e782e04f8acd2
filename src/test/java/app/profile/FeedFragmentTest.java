/*
 * Opens the main screen on tab 2, takes the cached feed fragment from the home pager, and seeds
 * the backend's users, follows, activities, likes and prices before it loads. Rows 0 and 1 are the
 * header and a card, so the first activity is at row 2. Because loading is asynchronous, each test
 * polls until the adapter reaches an expected count before checking. Posting an EmptyLongHolder on
 * the default EventBus is how the tests trigger a refresh. The tests cover pictures and the price
 * tap, the likes line, opening comments, sharing, removal of the onboarding card, recovery from a
 * failed refresh, and paging.
 */
package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soltator.CoreApplication;
import com.soltator.activities.MainActivity;
import com.soltator.activities.QuantityPickerBottomSheetActivity;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.models.EmptyLongHolder;
import app.network.ApiClient;
import app.network.TestUsers;
import location.LocationProvider;
import backend.BackendServer;
import ui.HomePagerAdapter;

/** The home feed, the home pager's third page: the user's activities in pages of 25, below the header and a card. */
@RunWith(RobolectricTestRunner.class)
public class FeedFragmentTest {
    /**
     * Polls up to 250 times at 20 ms, about five seconds, idling the main looper each time; it
     * returns quietly on timeout, so the checks that follow are what fail.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static FeedFragment openFeed() {
        // show_tab 2 opens the pager on the feed, which is then read from the pager's cache at
        // index 2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("show_tab", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        return (FeedFragment) ((HomePagerAdapter) main.viewPager.getAdapter()).getCachedFragment(2);
    }

    /** A rating of the user's, as the backend keeps it: a user_vintage activity, its wine's vintage with the picture given (or none). */
    private static JsonObject rating(long id, long userId, String picture) {
        // With no picture the image key is left out entirely; otherwise the picture goes under
        // image.variations.large.
        String image = picture == null ? "" : ", \"image\": {\"variations\": {\"large\": \"" + picture + "\"}}";
        // The activity, its object and the vintage all share the given id, and the wine is named
        // from it.
        return new JsonParser().parse("{\"id\": " + id + ", \"subject_id\": " + userId + ", \"object_type\": \"user_vintage\", \"verb\": \"reviewed\", "
                + "\"object\": {\"id\": " + id + ", \"vintage\": {\"id\": " + id + ", \"wine\": {\"name\": \"Wine " + id + "\"}" + image + "}}}").getAsJsonObject();
    }

    /** The feed's row at position, laid out: its own list of the activity's main row, likes line and comments. */
    private static RecyclerView row(FeedFragment feed, int position) {
        // Scrolls to the position and idles the main looper so the row has a holder; each row's
        // view is itself a list.
        feed.recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return (RecyclerView) feed.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aFollowedUsersRatingsAreListedWithTheirWinesPicturesAndAPricedOneIsBoughtFromItsPrice() throws Exception {
        BackendServer backend = BackendServer.start();
        UserBackend friend = TestUsers.signInNew();
        UserBackend me = TestUsers.signInNew();
        // Following the friend is what puts the friend's ratings in this user's feed.
        backend.social.relationships.computeIfAbsent(me.id, k -> new java.util.concurrent.ConcurrentHashMap<>()).put(friend.id, "follow");
        String picture = backend.url() + "/label.png";
        // Kept in order, 8102 with a picture lands at row 2 and 8101 without one at row 3, four
        // rows in all with the header and card.
        backend.social.activities.put(friend.id, new ArrayList<>(List.of(rating(8102, friend.id, picture), rating(8101, friend.id, null))));
        // Only vintage 8102 has a price, so only its row shows one; 18.5 is shown with two
        // decimals.
        backend.prices.availability.put(8102L, new JsonParser().parse("{\"vintage\": {\"id\": 8102}, \"price\": {\"id\": 81020, \"amount\": 18.5, \"type\": \"vc\"}}").getAsJsonObject());

        FeedFragment feed = openFeed();
        await(() -> feed.adapter.getItemCount() == 4);
        assertEquals(picture, ((UserVintageBackend) feed.adapter.getItem(2).getObject()).vintage.image.variations.large.toString());
        // A vintage stored without a picture comes with one, as the backend's do.
        assertNotNull(((UserVintageBackend) feed.adapter.getItem(3).getObject()).vintage.image.variations.large);
        // Once the market's prices land, the priced wine shows its price, which opens the quantity picker; the other shows none.
        await(() -> row(feed, 2).findViewById(com.soltator.activityfeed.R.id.feed_item_price).isShown());
        TextView price = row(feed, 2).findViewById(com.soltator.activityfeed.R.id.feed_item_price);
        assertEquals("€18.50", price.getText().toString());
        assertFalse(row(feed, 3).findViewById(com.soltator.activityfeed.R.id.feed_item_price).isShown());
        // The picker opens for vintage 8102 with the feed as its source.
        price.performClick();
        Intent picker = shadowOf(feed.getActivity()).getNextStartedActivity();
        assertEquals(QuantityPickerBottomSheetActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(8102L, picker.getLongExtra("vintage_id", 0));
        assertEquals("Newsfeed", picker.getStringExtra("source_string"));
    }

    @Test
    public void anActivitysRowSaysWhoLikesIt() throws Exception {
        BackendServer backend = BackendServer.start();
        UserBackend wren = TestUsers.signInNew(), xavi = TestUsers.signInNew();
        // Aliases are set directly on the backend's user records so the likes line has names to
        // show.
        backend.users.get(wren.id).addProperty("alias", "Wren");
        backend.users.get(xavi.id).addProperty("alias", "Xavi");
        UserBackend me = TestUsers.signInNew();
        backend.social.activities.put(me.id, new ArrayList<>(List.of(rating(8111, me.id, null))));
        // A LinkedHashSet keeps the likers in insertion order; the line names them in that order
        // joined by "&".
        backend.social.likes.put(8111L, new java.util.LinkedHashSet<>(List.of(wren.id, xavi.id)));

        FeedFragment feed = openFeed();
        // Three rows: header, card and the single rating.
        await(() -> feed.adapter.getItemCount() == 3);
        TextView likes = row(feed, 2).findViewById(com.soltator.activityfeed.R.id.likes_text_view);
        assertEquals("Wren & Xavi liked it", likes.getText().toString());
    }

    @Test
    public void aTappedActivityOpensItsComments() throws Exception {
        BackendServer backend = BackendServer.start();
        UserBackend me = TestUsers.signInNew();
        backend.social.activities.put(me.id, new ArrayList<>(List.of(rating(8121, me.id, null))));

        FeedFragment feed = openFeed();
        await(() -> feed.adapter.getItemCount() == 3);
        // The first child of the row's inner list is the activity's main row; tapping it opens the
        // comments for activity 8121.
        row(feed, 2).getChildAt(0).performClick();
        Intent comments = shadowOf(feed.getActivity()).getNextStartedActivity();
        assertEquals("com.soltator.activities.CommentFeedActivity", comments.getComponent().getClassName());
        assertEquals(8121L, comments.getLongExtra("activity_id", 0));
    }

    @Test
    public void anArticlesRowSharesItsTitleAndLinkThroughTheAppsThatShareText() throws Exception {
        BackendServer backend = BackendServer.start();
        UserBackend me = TestUsers.signInNew();
        // A web_content activity with a title and URL, the two parts the shared text is built
        // from.
        JsonObject item = new JsonParser().parse("{\"id\": 8131, \"subject_id\": " + me.id + ", \"object_type\": \"web_content\", "
                + "\"object\": {\"id\": 7, \"title\": \"Wines for spring\", \"url\": \"https://example.com/spring\"}}").getAsJsonObject();
        backend.social.activities.put(me.id, new ArrayList<>(List.of(item)));
        android.content.pm.ResolveInfo notes = new android.content.pm.ResolveInfo();
        notes.activityInfo = new android.content.pm.ActivityInfo();
        notes.activityInfo.packageName = "com.example.notes";
        // Registers one app that handles plain-text ACTION_SEND, so the share intent is aimed at
        // its package.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), notes);

        FeedFragment feed = openFeed();
        await(() -> feed.adapter.getItemCount() == 3);
        row(feed, 2).findViewById(com.soltator.activityfeed.R.id.feed_item_share).performClick();
        Intent chooser = shadowOf(feed.getActivity()).getNextStartedActivity();
        // The started intent is a chooser, with the share intent carried in EXTRA_INTENT; its text
        // is the title, a space, then the URL.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.example.notes", share.getPackage());
        assertEquals("Wines for spring https://example.com/spring", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theOnboardingCardGoesOnceARefreshFindsTheUserFollowingSomeone() throws Exception {
        BackendServer backend = BackendServer.start();
        UserBackend user = TestUsers.signInNew();
        // Zero statistics, a current user, the location provider's user and the profile_modified
        // preference together set the state in which row 1 is expected to be the onboarding card.
        user.statistics = new UserStatistics(null, 0, 0, 0, 0, 0);
        ApiClient.setCurrentUser(user);
        LocationProvider.updateUser(user);
        CoreApplication.instance.getPreferences().edit().putBoolean("profile_modified", true).commit();
        FeedFragment feed = openFeed();
        // No count to wait for here, so this always waits the full five seconds.
        await(() -> false);
        assertEquals(ActivityObjectType.onboarding, feed.adapter.getItem(1).object_type);

        // A second user is created without signing in, so the signed-in user stays the same.
        long followed = ApiClient.getInstance().getService().createUnregisteredUser(new java.util.HashMap<>()).execute().body().id;
        backend.social.relationships.computeIfAbsent(user.id, k -> new java.util.concurrent.ConcurrentHashMap<>()).put(followed, "follow");
        EventBus.getDefault().post(new EmptyLongHolder(0));
        // After the refresh the onboarding card is gone and there are no activities, so only the
        // header remains.
        await(() -> feed.adapter.getItemCount() == 1);
        assertEquals(ActivityObjectType.header, feed.adapter.getItem(0).object_type);
        assertEquals(1, feed.adapter.getItemCount());
    }

    @Test
    public void aRefreshThatFailsLetsTheNextRefreshLoad() throws Exception {
        BackendServer backend = BackendServer.start();
        UserBackend me = TestUsers.signInNew();
        // An activity the app can't read: the page fails as a lost connection does.
        JsonObject unreadable = rating(8141, me.id, null);
        // An array where a string is expected makes the activity unreadable, so the page fails to
        // load.
        unreadable.add("object_type", new JsonParser().parse("[\"user_vintage\"]"));
        backend.social.activities.put(me.id, new ArrayList<>(List.of(unreadable)));
        FeedFragment feed = openFeed();
        // Two failed loads in a row, each waited out until the refresh indicator clears.
        await(() -> !feed.swipeRefresh.isInRefreshState());
        EventBus.getDefault().post(new EmptyLongHolder(0));
        await(() -> !feed.swipeRefresh.isInRefreshState());

        // Once the activities are readable, the next refresh must load them: three rows, with 8142
        // at row 2.
        backend.social.activities.put(me.id, new ArrayList<>(List.of(rating(8142, me.id, null))));
        EventBus.getDefault().post(new EmptyLongHolder(0));
        await(() -> feed.adapter.getItemCount() == 3);
        assertEquals(3, feed.adapter.getItemCount());
        assertEquals(8142L, feed.adapter.getItem(2).id);
    }

    @Test
    public void theFeedTabShowsTheUsersActivitiesAPageOf25AtATime() throws Exception {
        BackendServer backend = BackendServer.start();
        UserBackend user = TestUsers.signInNew();
        List<JsonObject> activities = new ArrayList<>();
        // Thirty web_content activities with ids from 30 down to 1, each carrying only a title.
        for (long id = 30; id >= 1; id--) {
            JsonObject article = new JsonObject();
            article.addProperty("title", "Article " + id);
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("object_type", "web_content");
            item.add("object", article);
            activities.add(item);
        }
        backend.social.activities.put(user.id, activities);

        FeedFragment feed = openFeed();
        // The header and the register-now card (an unregistered user), then the first page.
        await(() -> feed.adapter.getItemCount() == 27);
        assertEquals(ActivityObjectType.header, feed.adapter.getItem(0).object_type);
        assertEquals(ActivityObjectType.registerNow, feed.adapter.getItem(1).object_type);
        assertEquals(30L, feed.adapter.getItem(2).id);
        // The first page of 25 holds ids 30 down to 6, rows 2 to 26, making 27 rows; 6 is the last
        // activity shown.
        assertEquals(6L, feed.lastActivityId);

        // Scrolled to its last rows, the list asks for the page after the last activity shown.
        feed.recyclerView.scrollBy(0, 100000);
        // The five remaining ids, 5 down to 1, are appended at rows 27 to 31, making 32.
        await(() -> feed.adapter.getItemCount() == 32);
        assertEquals(5L, feed.adapter.getItem(27).id);
        assertEquals(1L, feed.adapter.getItem(31).id);
    }
}
