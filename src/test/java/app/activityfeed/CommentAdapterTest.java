/*
 * Binds comment rows through CommentAdapter and reads which of five action views the row shows,
 * with the current user set to id 7 on ApiClient. The first test checks the user's own comment,
 * another's comment on the user's activity, and another's comment on someone else's activity with
 * reporting on and then off. The second rebinds one holder from another's comment to the user's
 * own and checks that clicking the name or picture then starts no screen. Both tests clear the
 * current user at the end, since it is static and would otherwise carry into later tests.
 */
package app.activityfeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.soltator.jsonModels.ActivityItem;
import com.soltator.restmanager.jsonModels.CommentBasic;
import com.soltator.restmanager.vivinomodels.UserBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adapters.AdapterHost;
import app.network.ApiClient;

/** A comment row's actions: the author edits their own; another's comment gets reply and copy, and delete on the user's own activity, else report when reporting is on. */
@RunWith(RobolectricTestRunner.class)
public class CommentAdapterTest {
    /**
     * Builds a comment whose author has the given id and alias; only the author id decides which
     * actions show.
     */
    private static CommentBasic comment(long userId, String alias) {
        CommentBasic comment = new CommentBasic();
        comment.text = "Nice wine";
        comment.user = new UserBackend();
        comment.user.id = userId;
        comment.user.alias = alias;
        return comment;
    }

    /**
     * Encodes the visibility of edit, reply, copy, delete and report, in that order, as a string
     * of 1s and 0s; "01110" means reply, copy and delete are visible.
     */
    private static String shown(CommentAdapter.CommentViewHolder row) {
        View[] views = {row.editCommentText, row.replyView, row.copyTextView, row.deleteView, row.reportView};
        StringBuilder shown = new StringBuilder();
        for (View view : views) shown.append(view.getVisibility() == View.VISIBLE ? '1' : '0');
        return shown.toString();
    }

    @Test
    public void eachCommentShowsOnlyTheActionsItsUserMayTake() {
        UserBackend me = new UserBackend();
        me.id = 7L;
        ApiClient.setCurrentUser(me);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityItem mine = new ActivityItem();
        // A subject id equal to the current user's id makes this activity the user's own, which is
        // what allows deleting others' comments on it.
        mine.subject_id = 7L;
        ActivityItem theirs = new ActivityItem();
        theirs.subject_id = 8L;
        CommentAdapter onMine = new CommentAdapter(new AdapterHost(), activity, mine, null);
        CommentAdapter onTheirs = new CommentAdapter(new AdapterHost(), activity, theirs, null);
        onTheirs.ugcReportingFlag = 1;
        onMine.comments.add(comment(7L, "Me"));
        onMine.comments.add(comment(9L, "Ann"));
        onTheirs.comments.add(comment(9L, "Ann"));
        // The same holder is reused for every bind below, so each bind has to reset the
        // visibilities left by the previous one.
        CommentAdapter.CommentViewHolder row = onMine.onCreateItemViewHolder(new FrameLayout(activity));

        onMine.onBindViewHolder(row, 0);
        // The user's own comment is labelled "You" rather than by alias, and only editing is
        // offered.
        assertEquals("You", row.userNameView.getText().toString());
        assertEquals("10000", shown(row));
        onMine.onBindViewHolder(row, 1);
        assertEquals("Ann", row.userNameView.getText().toString());
        assertEquals("01110", shown(row));
        onTheirs.onBindViewHolder(row, 0);
        // On someone else's activity with reporting on, delete is replaced by report.
        assertEquals("01101", shown(row));
        onTheirs.ugcReportingFlag = 0;
        onTheirs.onBindViewHolder(row, 0);
        // Setting the flag to 0 leaves reply and copy only, without a rebuilt adapter.
        assertEquals("01100", shown(row));
        ApiClient.setCurrentUser(null);
    }

    @Test
    public void aRowReboundToTheUsersOwnCommentOpensNoOtherProfile() {
        UserBackend me = new UserBackend();
        me.id = 7L;
        ApiClient.setCurrentUser(me);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommentAdapter adapter = new CommentAdapter(new AdapterHost(), activity, new ActivityItem(), null);
        adapter.comments.add(comment(9L, "Ann"));
        adapter.comments.add(comment(7L, "Me"));
        CommentAdapter.CommentViewHolder row = adapter.onCreateItemViewHolder(new FrameLayout(activity));

        // Binding another's comment first installs profile click handling on the row; the second
        // bind must undo it for the user's own comment.
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        row.userNameView.performClick();
        row.userImage.performClick();
        // Robolectric returns null here only when no activity was started by either click.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ApiClient.setCurrentUser(null);
    }
}
