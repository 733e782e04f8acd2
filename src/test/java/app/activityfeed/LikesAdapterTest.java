/*
 * Checks the one-line summary LikesAdapter builds from an activity's likes and the clickable names
 * inside it. Likes are appended to adapter.likes, then a new holder is bound at position 0 and its
 * text read. Up to four likers are named, the rest are counted from the activity's statistics but
 * never fewer than the loaded likes, and the current user is named "You". A clicked name opens
 * that user's profile, while the trailing count opens the likes list for activity 77.
 */
package app.activityfeed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.restmanager.jsonModels.LikeBasic;
import com.soltator.restmanager.vivinomodels.UserBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adapters.AdapterHost;
import app.network.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class LikesAdapterTest {
    private FragmentActivity activity;
    private LikesAdapter adapter;

    @Before
    public void setUp() {
        // Clearing the current user ensures no liker in the first two tests is shown as "You".
        ApiClient.setCurrentUser(null);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityItem item = new ActivityItem();
        // The id that the likes screen must receive when the count is clicked.
        item.id = 77;
        adapter = new LikesAdapter(new AdapterHost(), activity, item);
    }

    private void like(long id, long userId, String alias) {
        LikeBasic like = new LikeBasic();
        like.id = id;
        like.user = new UserBackend();
        like.user.id = userId;
        like.user.alias = alias;
        adapter.likes.add(like);
    }

    /**
     * Creates and binds a holder at position 0 each time, since the adapter shows the whole list
     * of likes in that one row.
     */
    private LikesAdapter.LikesViewHolder bound() {
        LikesAdapter.LikesViewHolder holder = adapter.onCreateItemViewHolder(new FrameLayout(activity));
        adapter.onBindViewHolder(holder, 0);
        return holder;
    }

    @Test
    public void namesTheLikersAndOpensAProfileFromAName() {
        like(1, 10, "Ana");
        like(2, 11, "Ben");
        like(3, 12, "Cy");
        LikesAdapter.LikesViewHolder holder = bound();
        assertEquals(1, adapter.getItemCount());
        // Two to four names are joined with commas and a final ampersand.
        assertEquals("Ana, Ben & Cy liked it", holder.likesTextView.getText().toString());

        ClickableSpan[] names = ((Spanned) holder.likesTextView.getText()).getSpans(0, holder.likesTextView.length(), ClickableSpan.class);
        // The spans are in text order, so index 1 is Ben, and the profile gets his user id 11.
        names[1].onClick(holder.likesTextView);
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.soltator.profile.UserProfileActivity", profile.getComponent().getClassName());
        assertEquals(11L, profile.getLongExtra("arg_user_id", 0));
    }

    @Test
    public void pastFourNamesTheRestAreCountedAsOthersWhichOpenTheLikes() {
        for (int i = 1; i <= 6; i++) {
            like(i, 20 + i, "U" + i);
        }
        // The statistics' third constructor argument is taken as the total likes: 10 total minus
        // the 4 named gives the "6 others" below, although only 6 likes are loaded.
        adapter.activityItem.statistics = new ActivityStatistics(null, 0, 10);
        LikesAdapter.LikesViewHolder holder = bound();
        assertEquals("U1, U2, U3, U4 & 6 others  liked it", holder.likesTextView.getText().toString());

        ClickableSpan[] names = ((Spanned) holder.likesTextView.getText()).getSpans(0, holder.likesTextView.length(), ClickableSpan.class);
        // The last span is the "others" count, which opens the full likes list instead of a
        // profile.
        names[names.length - 1].onClick(holder.likesTextView);
        Intent likes = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.soltator.activities.LikesActivity", likes.getComponent().getClassName());
        assertEquals(77L, likes.getLongExtra("activity_id", 0));
    }

    @Test
    public void theCurrentUserIsYouAndStatisticsBelowTheLoadedCountAreRaised() {
        UserBackend me = new UserBackend();
        me.id = 5L;
        ApiClient.setCurrentUser(me);
        // This like's user id matches the current user's id 5, so it is named "You" whatever its
        // alias.
        like(1, 5, "me");
        for (int i = 2; i <= 5; i++) {
            like(i, 30 + i, "U" + i);
        }
        // Statistics claim 2 likes but 5 are loaded, so the count is raised to the loaded 5,
        // leaving 5 minus 4 named = 1 other.
        adapter.activityItem.statistics = new ActivityStatistics(null, 0, 2);
        assertEquals("You, U2, U3, U4 & 1 others  liked it", bound().likesTextView.getText().toString());
    }
}
