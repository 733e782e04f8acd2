/*
 * Tests CommentFeedActivity against the local backend. Each test seeds comments through the API
 * client, with the user signed in at the time as author, and stores the activity under its owner.
 * It then opens the screen with activity_id and waits for the comments to load. Rows are bound
 * straight through the adapter to click reply, edit, copy, delete and report. The final test cuts
 * the network to check that nothing is sent while offline.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.activityfeed.CommentAdapter;
import app.activityfeed.CommentLongClickListener;
import app.network.ApiClient;
import app.network.TestUsers;
import backend.BackendServer;

import com.google.gson.JsonObject;
import com.soltator.databasemanager.othermodels.ActivityVerb;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.activities.UGCReportTypeWithBottomSheetBehaviour;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The comments screen of a feed activity: it loads the activity and lists its comments, whose rows reply, edit and copy through its box, delete and report. */
@RunWith(RobolectricTestRunner.class)
public class CommentFeedActivityTest {
    /**
     * Polls up to 250 times with 20 ms sleeps, about five seconds, idling the main looper so
     * posted network results run; it returns quietly on timeout, leaving the following assertions
     * to fail.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Creates and binds a fresh holder directly through the adapter, without laying out a list, so
     * each call reflects the current comments and its click listeners act on that position.
     */
    private static CommentAdapter.CommentViewHolder row(CommentFeedActivity screen, int position) {
        CommentAdapter.CommentViewHolder row = screen.comments.onCreateItemViewHolder(new android.widget.FrameLayout(screen));
        screen.comments.onBindViewHolder(row, position);
        return row;
    }

    @Test
    public void theScreenListsTheActivitysCommentsAndItsRowsReplyEditAndCopy() throws Exception {
        BackendServer backend = BackendServer.start();
        UserBackend bob = TestUsers.signInNew();
        backend.users.get(bob.id).addProperty("alias", "Bob");
        // Bob is signed in when this is posted, so the comment is his and row 0 shows his alias.
        ApiClient.getInstance().getService().postActivityComment(42L, "Lovely wine").execute();
        UserBackend me = TestUsers.signInNewSetCurrent();
        // Posted after the current user signs in, so this second comment is the user's own and row
        // 1 offers editing.
        ApiClient.getInstance().getService().postActivityComment(42L, "Mine").execute();
        JsonObject item = new JsonObject();
        item.addProperty("id", 42L);
        item.addProperty("verb", "reviewed");
        item.addProperty("subject_id", me.id);
        List<JsonObject> activities = new ArrayList<>();
        activities.add(item);
        // subject_id makes the current user the activity's owner, and verb reviewed is read back
        // as ActivityVerb.reviewed.
        backend.social.activities.put(me.id, activities);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentFeedActivity.class).putExtra("activity_id", 42L);
        CommentFeedActivity screen = Robolectric.buildActivity(CommentFeedActivity.class, intent).setup().get();
        // comments is set only after loading, so waiting for it being non-null means the activity
        // and its comments have arrived.
        await(() -> screen.comments != null);
        assertEquals(ActivityVerb.reviewed, screen.activityItem.verb);
        assertEquals(2, screen.commentList.getItemCount());
        assertEquals("Bob", row(screen, 0).userNameView.getText().toString());
        assertEquals("Lovely wine", row(screen, 0).commentText.getText().toString());

        // Reply fills the box with the author's alias after an @ and a trailing space, giving
        // "@Bob ".
        row(screen, 0).replyView.performClick();
        assertEquals("@Bob ", screen.commentInput.getText().toString());
        // The user's own comment: its edit link puts it in the box, and sending changes it.
        row(screen, 1).editCommentText.performClick();
        assertEquals("Mine", screen.commentInput.getText().toString());
        screen.commentInput.append(", edited");
        ((android.view.ViewGroup) screen.commentInput.getParent()).getChildAt(2).performClick();
        // The third child of the box's parent is the send control; the edited text reaches the
        // adapter only after the server round trip, hence the wait.
        await(() -> "Mine, edited".equals(screen.comments.comments.get(1).text));
        // Copy sends the comment's text as the user's own.
        row(screen, 0).copyTextView.performClick();
        // Copy posts a new comment instead of changing row 0, so the count grows from two to
        // three.
        await(() -> screen.commentList.getItemCount() == 3);
        assertEquals("Lovely wine", screen.comments.comments.get(2).text);
        assertEquals(me.id, screen.comments.comments.get(2).user.id);
    }

    @Test
    public void theMentionButtonPutsAnAtAtTheCursorAndFocusesTheBox() throws Exception {
        BackendServer.start();
        TestUsers.signInNewSetCurrent();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentFeedActivity.class).putExtra("activity_id", 42L);
        CommentFeedActivity screen = Robolectric.buildActivity(CommentFeedActivity.class, intent).setup().get();
        screen.commentInput.setText("Cheers ");
        // Position 7 is the end of "Cheers ", so the @ should be inserted after the space.
        screen.commentInput.setSelection(7);
        // The box's first sibling is the mention button, as the text check below confirms.
        View mention = ((android.view.ViewGroup) screen.commentInput.getParent()).getChildAt(0);
        assertEquals("@", ((TextView) mention).getText().toString());

        mention.performClick();
        assertEquals("Cheers @", screen.commentInput.getText().toString());
        assertEquals(true, screen.commentInput.hasFocus());
    }

    @Test
    public void theUserDeletesAnotherUsersCommentsOnTheirActivityByItsButtonOrItsLongPressMenu() throws Exception {
        BackendServer backend = BackendServer.start();
        TestUsers.signInNew();
        // The three comments are all posted by the other user, before the owner signs in.
        for (String text : new String[] {"First", "Second", "Third"}) {
            ApiClient.getInstance().getService().postActivityComment(45L, text).execute();
        }
        UserBackend me = TestUsers.signInNewSetCurrent();
        JsonObject item = new JsonObject();
        item.addProperty("id", 45L);
        item.addProperty("subject_id", me.id);
        // The current user owns activity 45, which is what lets them delete another user's
        // comments.
        backend.social.activities.put(me.id, new ArrayList<>(List.of(item)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentFeedActivity.class).putExtra("activity_id", 45L);
        CommentFeedActivity screen = Robolectric.buildActivity(CommentFeedActivity.class, intent).setup().get();
        await(() -> screen.comments != null);

        // Deleting row 0 removes "First", so the next row 0 is "Second".
        row(screen, 0).deleteView.performClick();
        await(() -> screen.commentList.getItemCount() == 2);
        CommentAdapter.CommentViewHolder second = row(screen, 0);
        second.commentSection.performLongClick();
        ((CommentLongClickListener) shadowOf(second.commentSection).getOnLongClickListener()).menu.getMenu().performIdentifierAction(3, 0);
        // The long-press menu's item with id 3 deletes "Second", leaving only "Third".
        await(() -> screen.commentList.getItemCount() == 1);
        assertEquals("Third", screen.comments.comments.get(0).text);
        // The backend also holds just "Third", so both deletions reached the server and not only
        // the list.
        assertEquals(1, backend.social.comments.get(45L).size());
        assertEquals("Third", backend.social.comments.get(45L).get(0).get("comment").getAsString());
    }

    @Test
    public void aReportedCommentIsSentWithTheReasonPicked() throws Exception {
        BackendServer backend = BackendServer.start();
        // Reporting is on in the remote config, which the app fetches as it starts: the first start here (the remote
        // config's stand-in forgets an earlier test's fetch, which it would keep for an hour).
        backend.content.remoteConfig.put("ugc_reporting", "1");
        // Resetting lastFetch by reflection to 0 makes the remote config fetch again at this start
        // instead of reusing an earlier result.
        java.lang.reflect.Field lastFetch = com.google.firebase.remoteconfig.FirebaseRemoteConfig.class.getDeclaredField("lastFetch");
        lastFetch.setAccessible(true);
        lastFetch.set(com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance(), 0L);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Waits until the app's config manager reports ugc_reporting as 1, which means the fetch
        // finished.
        await(() -> app.auth.RemoteConfigManager2.getInstance().getLong(app.auth.FeatureFlag.ugc_reporting) == 1);
        // Removing the key from the backend afterwards leaves the fetched value in the app while
        // keeping later backend config reads unaffected.
        backend.content.remoteConfig.remove("ugc_reporting");
        UserBackend bob = TestUsers.signInNew();
        // Bob writes the comment on his own activity 43, so it belongs to another user when the
        // current user views it.
        ApiClient.getInstance().getService().postActivityComment(43L, "Buy cheap pills").execute();
        JsonObject item = new JsonObject();
        item.addProperty("id", 43L);
        item.addProperty("subject_id", bob.id);
        backend.social.activities.put(bob.id, new ArrayList<>(List.of(item)));
        UserBackend me = TestUsers.signInNewSetCurrent();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentFeedActivity.class).putExtra("activity_id", 43L);
        CommentFeedActivity screen = Robolectric.buildActivity(CommentFeedActivity.class, intent).setup().get();
        await(() -> screen.comments != null);
        // The activity is another user's: its comments may be reported.
        assertEquals(View.VISIBLE, row(screen, 0).reportView.getVisibility());
        row(screen, 0).reportView.performClick();

        // The report button starts the report sheet activity; its intent is built here to run that
        // screen.
        Intent report = shadowOf(screen).getNextStartedActivity();
        UGCReportTypeWithBottomSheetBehaviour sheet = Robolectric.buildActivity(UGCReportTypeWithBottomSheetBehaviour.class, report).setup().get();
        RecyclerView list = sheet.findViewById(soltator.web.app.R.id.recycler_view);
        await(() -> list.getAdapter() != null);
        // Laying out the sheet's list creates its holders, so position 1 can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The row at position 1 is itself a RecyclerView of reasons; its first child is the spam
        // reason.
        RecyclerView reasons = (RecyclerView) list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("It is spam", ((TextView) reasons.getChildAt(0)).getText().toString());
        reasons.getChildAt(0).performClick();
        // The report goes to the backend as a taste signal keyed by the reporting user's id; the
        // wait ends once one arrives.
        await(() -> backend.taste.signals.containsKey(me.id));
        JsonObject signal = backend.taste.signals.get(me.id).get(0);
        assertEquals("UGC_REPORT", signal.get("type_name").getAsString());
        assertEquals(1L, signal.get("object_id").getAsLong());
        assertEquals("comment", signal.getAsJsonObject("properties").get("object_type").getAsString());
        // The signal's properties name the reported comment by its id as loaded on the screen.
        assertEquals(screen.comments.comments.get(0).id, signal.getAsJsonObject("properties").get("object_id").getAsLong());
    }

    @Test
    public void offlineACommentIsNotSentAndTheUserIsTold() throws Exception {
        BackendServer backend = BackendServer.start();
        UserBackend me = TestUsers.signInNewSetCurrent();
        JsonObject item = new JsonObject();
        item.addProperty("id", 44L);
        backend.social.activities.put(me.id, new ArrayList<>(List.of(item)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentFeedActivity.class).putExtra("activity_id", 44L);
        CommentFeedActivity screen = Robolectric.buildActivity(CommentFeedActivity.class, intent).setup().get();
        await(() -> screen.comments != null);
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) screen.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network, DeviceHelper.isOnline returns false, as the connectivity test in
        // this document checks.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        // submitComment is called directly, with no text in the box, so only the offline path
        // decides the outcome.
        screen.submitComment("Cheers");
        // The short sleep and the idle let any background work post its toast to the main thread
        // before the check.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(soltator.web.app.R.string.not_online_message), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The text stays in the box, so the user can send it again once online.
        assertEquals("Cheers", screen.commentInput.getText().toString());
        // No comment list exists for activity 44 on the backend, so no request reached it.
        assertEquals(null, backend.social.comments.get(44L));
    }
}
