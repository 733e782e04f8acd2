/*
 * Seeds backend users as Facebook friends with open or closed profiles and opens the friends
 * screen. Tapping "Follow all" must leave a following or a requested relationship in the backend.
 * Without a signed-in user, the same tap sends the user to the sign-in screen.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.network.ApiClient;
import app.network.TestUsers;
import backend.BackendServer;
import soltator.web.app.R;

/** The Facebook friends on the app, and "Follow all": open profiles are followed, the others asked. */
@RunWith(RobolectricTestRunner.class)
public class FriendsFollowAllTest {
    /**
     * Creates a backend user whose alias is the visibility, then sets "facebook_id" to "fb" plus
     * its id and "visibility" on the backend's stored copy.
     */
    private static long friend(BackendServer backend, String visibility) throws Exception {
        Map<String, Object> body = new HashMap<>();
        body.put("alias", visibility);
        long id = ApiClient.getInstance().getService().createUnregisteredUser(body).execute().body().id;
        backend.users.get(id).addProperty("facebook_id", "fb" + id);
        backend.users.get(id).addProperty("visibility", visibility);
        return id;
    }

    @Test
    public void followAllFollowsOpenProfilesAndAsksTheOthers() throws Exception {
        BackendServer backend = BackendServer.start();
        // "all" marks the open profile and "authorized" the one that must be asked, per the
        // assertions below.
        long open = friend(backend, "all");
        long closed = friend(backend, "authorized");
        UserBackend me = TestUsers.signInNewSetCurrent();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FacebookFriendsActivity.class)
                .putExtra("facebook_user_id", "fb-me").putExtra("facebook_token", "token");
        FacebookFriendsActivity screen = Robolectric.buildActivity(FacebookFriendsActivity.class, intent).setup().get();
        // Polls up to about 5 s, idling the main looper, until both friends are listed.
        for (int i = 0; i < 250 && screen.users.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Button followAll = screen.findViewById(R.id.facebook_friends_follow_all);
        // The button's label is formatted with the friend count, here 2.
        assertEquals(screen.getString(R.string.follow_all_x_friends, 2), followAll.getText().toString());

        followAll.performClick();

        // Takes or creates the signed-in user's relationship map. It is then polled for up to
        // about 5 s without idling the looper until both follows are recorded.
        Map<Long, String> mine = backend.social.relationships.computeIfAbsent(me.id, k -> new java.util.concurrent.ConcurrentHashMap<>());
        for (int i = 0; i < 250 && mine.size() < 2; i++) {
            Thread.sleep(20);
        }
        assertEquals("following", mine.get(open));
        assertEquals("requested", mine.get(closed));
    }

    @Test
    public void signedOutFollowAllAsksToSignIn() throws Exception {
        BackendServer.start();
        // After the client is reset, no user is signed in.
        ApiClient.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FacebookFriendsActivity.class);
        FacebookFriendsActivity screen = Robolectric.buildActivity(FacebookFriendsActivity.class, intent).setup().get();

        screen.findViewById(R.id.facebook_friends_follow_all).performClick();

        // The sign-in screen is started on the application's context, so it is read from the
        // application's shadow rather than the activity's.
        assertEquals("com.soltator.activities.WelcomebackActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
