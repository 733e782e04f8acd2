/*
 * Checks the likers list that UserListActivity shows for a feed activity. Each backend test starts
 * the backend, creates two users through the API, signs in as one of them and seeds the backend's
 * likes for an activity id. It then opens the likers screen, which fills its list asynchronously.
 * The last test builds the adapter directly, with one like that carries no user.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.soltator.activities.UserListActivity;
import com.soltator.databasemanager.othermodels.FollowersType;
import com.soltator.databasemanager.vivinomodels.OtherFollowersDao;
import com.soltator.restmanager.vivinomodels.UserBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.network.ApiClient;
import backend.BackendServer;
import soltator.web.app.R;

/** The likers of a feed activity, as its likes line opens them: each by alias, the user's own row as "You". */
@RunWith(RobolectricTestRunner.class)
public class UserListAdapterTest {
    /**
     * Creates an unregistered user with only an alias. The call runs synchronously with execute,
     * and the parsed body is returned.
     */
    private static UserBackend user(String alias) throws Exception {
        Map<String, Object> body = new HashMap<>();
        body.put("alias", alias);
        return ApiClient.getInstance().getService().createUnregisteredUser(body).execute().body();
    }

    /** The likers screen of the activity, once its list has loaded. */
    private static UserListActivity openLikers(long activityId) throws InterruptedException {
        Intent intent = new Intent().setClassName("soltator.web.app", "com.soltator.activities.LikesActivity").putExtra("activity_id", activityId);
        UserListActivity list = Robolectric.buildActivity(UserListActivity.class, intent).setup().get();
        // The adapter is set only when the likers request has answered. The loop waits up to 250
        // rounds of 20 ms, about five seconds, idling the main looper each round so the callback
        // can run. It returns whatever state was reached.
        for (int i = 0; i < 250 && list.listView.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }

    @Test
    public void theLikersShowByAliasAndTheUserAsYou() throws Exception {
        BackendServer backend = BackendServer.start();
        UserBackend me = user("me");
        UserBackend liker = user("Clara");
        ApiClient.signIn(me.email, "");
        ApiClient.setCurrentUser(me);
        Set<Long> likers = ConcurrentHashMap.newKeySet();
        likers.add(liker.getId());
        likers.add(me.getId());
        // Activity 31 is liked by both users, so the screen is expected to show two rows.
        backend.social.likes.put(31L, likers);
        UserListActivity list = openLikers(31L);
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.listView.getAdapter().getCount(); i++) {
            names.add(((TextView) list.listView.getAdapter().getView(i, null, new FrameLayout(list)).findViewById(R.id.txtFUserName)).getText().toString());
        }
        // Sorting removes whatever order the set and the backend give. The expected list assumes
        // the own row's label sorts after "Clara".
        java.util.Collections.sort(names);
        assertEquals(java.util.Arrays.asList("Clara", list.getString(R.string.you)), names);
    }

    @Test
    public void aFollowedLikerIsStoredAmongTheUsersFollowings() throws Exception {
        BackendServer backend = BackendServer.start();
        UserBackend me = user("me");
        UserBackend liker = user("Clara");
        ApiClient.signIn(me.email, "");
        ApiClient.setCurrentUser(me);
        backend.social.likes.put(32L, Set.of(liker.getId()));
        UserListActivity list = openLikers(32L);
        // Clicking follow on the only row must record the liker as a following of the signed-in
        // user in the local database.
        list.listView.getAdapter().getView(0, null, new FrameLayout(list)).findViewById(R.id.btnFollow).performClick();
        // Selects rows owned by the signed-in user and typed with FollowersType.followings.
        // Exactly one must exist, and its id must be the liker's.
        java.util.List<com.soltator.databasemanager.vivinomodels.OtherFollowers> followings = database.DaoProvider.getDaoSession().getOtherFollowersDao().queryBuilder()
                .where(OtherFollowersDao.Properties.Owner_id.eq(me.getId()), OtherFollowersDao.Properties.Type.eq(FollowersType.followings.name())).list();
        assertEquals(1, followings.size());
        assertEquals(liker.getId(), followings.get(0).getId());
    }

    @Test
    public void aLikeWithoutItsUserShowsABlankRow() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        java.util.ArrayList<com.soltator.restmanager.jsonModels.LikeBasic> likes = new java.util.ArrayList<>();
        likes.add(new com.soltator.restmanager.jsonModels.LikeBasic());
        // A LikeBasic with no fields set is a like without its user. The adapter must still build
        // a row, with an empty name.
        UserListAdapter adapter = new UserListAdapter(activity, likes, 7L);
        assertEquals("", ((TextView) adapter.getView(0, null, new FrameLayout(activity)).findViewById(R.id.txtFUserName)).getText().toString());
    }
}
