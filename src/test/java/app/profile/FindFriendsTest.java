package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.soltator.activities.FindFriendsActivity;
import com.soltator.restmanager.vivinomodels.UserBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.network.ApiClient;
import backend.BackendServer;
import soltator.web.app.R;
import ui.SourcePillsAdapter;

/** Find friends as the feed's and the profile's find friends rows open it: search people by name, follow them. */
@RunWith(RobolectricTestRunner.class)
public class FindFriendsTest {
    private static UserBackend user(String alias) throws Exception {
        Map<String, Object> body = new HashMap<>();
        body.put("alias", alias);
        return ApiClient.getInstance().getService().createUnregisteredUser(body).execute().body();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Signs a new user in, opens find friends and types the text; gives the friends page. */
    private static FindFriendsFragment2 search(String text) throws Exception {
        UserBackend me = user("me");
        ApiClient.signIn(me.email, "");
        ApiClient.setCurrentUser(me);
        FindFriendsActivity activity = Robolectric.buildActivity(FindFriendsActivity.class).setup().visible().get();
        ((EditText) activity.findViewById(R.id.find_friends_search)).setText(text);
        FindFriendsFragment2 fragment = (FindFriendsFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (!text.isEmpty()) waitFor(() -> !fragment.friendsAdapter.listTab.items.isEmpty());
        return fragment;
    }

    @Test
    public void typingANameListsThePeopleWhoseAliasStartsWithItBesideTheFeaturedOnes() throws Exception {
        BackendServer backend = BackendServer.start();
        user("annie");
        backend.users.get(user("bob").getId()).addProperty("is_featured", true);

        FindFriendsFragment2 fragment = search("ann");

        assertEquals(1, fragment.friendsAdapter.listTab.items.size());
        assertEquals("annie", fragment.friendsAdapter.listTab.items.get(0).getName());
        assertEquals("bob", fragment.friendsAdapter.reviewsTab.users.get(0).getAlias());
    }

    @Test
    public void followingAFoundUserTellsTheBackend() throws Exception {
        BackendServer backend = BackendServer.start();
        long carl = user("carl").getId();
        FindFriendsFragment2 fragment = search("carl");
        ToggleButton follow = fragment.recyclerView.findViewById(R.id.follow);

        follow.performClick();

        long me = ApiClient.currentUser.getId();
        waitFor(() -> backend.areaI1.relationships.containsKey(me) && backend.areaI1.relationships.get(me).containsKey(carl));
        assertEquals("follow", backend.areaI1.relationships.get(me).get(carl));
    }

    @Test
    public void aFailedTwitterSignInGoesBackToTheSearch() throws Exception {
        BackendServer.start();
        FindFriendsFragment2 fragment = search("");

        fragment.onSourceSelected(SourcePillsAdapter.Source2.TWITTER);

        assertNull(fragment.source);
        assertNull(fragment.sourcePillsAdapter.selected);
    }
}
