/*
 * Checks the rankings screen against a local backend. Users are made through the API with a
 * country and a ratings count, and the last one made is the signed-in user. The rank activity must
 * then list three users of that country, most ratings first, with the signed-in user's row not
 * tappable. A second test builds the view model from a saved-state map and checks that the friends
 * ranking stays empty without a user id.
 */
package com.soltator.viewModels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.lifecycle.SavedStateHandle;

import com.google.gson.JsonParser;
import com.soltator.activities.RankActivity;
import com.soltator.jsonModels.Rank;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import app.network.ApiClient;
import backend.BackendServer;
import soltator.web.app.R;

@RunWith(RobolectricTestRunner.class)
public class RankingsTest {
    /**
     * Set by each user() call and passed on to the view model that model() builds.
     */
    private static SoltatorGoRestInterface api;

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    /**
     * Creates an unregistered user with the given alias and makes it the signed-in, current user.
     * It then stores the user's country and ratings count through a settings update and returns
     * the user's id.
     */
    private static long user(String alias, int ratings, String country) throws Exception {
        api = ApiClient.getInstance().getService();
        Map<String, Object> body = new HashMap<>();
        body.put("alias", alias);
        UserBackend user = api.createUnregisteredUser(body).execute().body();
        ApiClient.signIn(user.email, "");
        ApiClient.setCurrentUser(user);
        // The settings body is built by string concatenation, so the alias and country must not
        // contain a quote.
        api.updateUserSettings(user.getId(), new JsonParser().parse("{\"alias\":\"" + alias
                + "\",\"address\":{\"country\":\"" + country + "\"},\"statistics\":{\"ratings_count\":" + ratings + "}}").getAsJsonObject()).execute();
        return user.getId();
    }

    private static RankViewModel model(Long userId) {
        Map<String, Object> args = new HashMap<>();
        args.put("countryCode", "zq");
        args.put("arg_user_id", userId);
        // The map plays the part of the arguments the screen would hand over.
        return new RankViewModel(new SavedStateHandle(args), api);
    }

    @Test
    public void rankScreenListsTheCountrysTopUsersMostRatingsFirstThreeAtATime() throws Exception {
        // Four us users with 2, 40, 0 and 12 ratings and one fr user. With three rows shown, the
        // list reads most, many, few, which leaves out the us user with none and the fr user.
        user("few", 2, "us");
        user("most", 40, "us");
        user("elsewhere", 90, "fr");
        user("none", 0, "us");
        // The last one signed in is the current user.
        long me = user("many", 12, "us");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RankActivity.class).putExtra("arg_user_id", me);
        RankActivity activity = Robolectric.buildActivity(RankActivity.class, open).setup().get();
        // Polls up to 100 rounds of 20 ms until the list has an adapter, running the main looper
        // so the loaded ranking reaches it.
        for (int i = 0; i < 100 && activity.list.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ListAdapter rows = activity.list.getAdapter();
        // Three rows, even though four us users exist.
        assertEquals(3, rows.getCount());
        View second = rows.getView(1, null, activity.list);
        assertEquals("many", ((TextView) second.findViewById(R.id.txtUserName)).getText().toString());
        // The rank text is the one-based position, so the second row shows 2.
        assertEquals("2", ((TextView) second.findViewById(R.id.txtRank)).getText().toString());
        assertEquals("most", ((Rank) rows.getItem(0)).user.alias);
        assertEquals("few", ((Rank) rows.getItem(2)).user.alias);
        // The signed-in user's own row can't be tapped.
        assertFalse(rows.isEnabled(1));
        assertTrue(rows.isEnabled(0));
    }

    @Test
    public void friendsRankingsNeedAUser() {
        RankViewModel model = model(null);
        // With a null user id the load sets nothing, so after the looper runs the friends state is
        // still null.
        model.loadFriendsRankings();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(model.friendsState.getValue());
    }
}
