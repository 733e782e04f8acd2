/*
 * Drives the find friends screen against an in-process BackendServer: name search, following,
 * featured cards, the social sources, follow all and paging. Each test starts the backend and
 * creates its users through ApiClient. The `search` helper then signs a fresh "me" user in, opens
 * FindFriendsActivity and types into the search field. Results arrive asynchronously, so `waitFor`
 * repeatedly idles the main looper until a condition holds. The Google contacts test swaps in two
 * Robolectric shadows, which stand in for Play services availability and for the token service.
 */
package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.soltator.activities.FindFriendsActivity;
import com.soltator.restmanager.vivinomodels.UserBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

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
    /**
     * Creates a user on the backend synchronously, with only an alias, and returns the decoded
     * response body. Several tests then use its id to edit the backend's stored JSON for that
     * user.
     */
    private static UserBackend user(String alias) throws Exception {
        Map<String, Object> body = new HashMap<>();
        body.put("alias", alias);
        return ApiClient.getInstance().getService().createUnregisteredUser(body).execute().body();
    }

    /**
     * Polls at most 150 times, 30 ms apart (about 4.5 seconds), idling the main looper each time
     * so posted results get applied. On timeout it returns quietly, and the caller's assertions
     * report the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Signs a new user in, opens find friends and types the text; gives the friends page. */
    private static FindFriendsFragment2 search(String text) throws Exception {
        UserBackend me = user("me");
        // Signs in with an empty password. The current user is set separately, and the screen
        // reads it from there.
        ApiClient.signIn(me.email, "");
        ApiClient.setCurrentUser(me);
        // `visible()` attaches the window so the RecyclerView lays out and binds rows that the
        // tests look up.
        FindFriendsActivity activity = Robolectric.buildActivity(FindFriendsActivity.class).setup().visible().get();
        ((EditText) activity.findViewById(R.id.find_friends_search)).setText(text);
        FindFriendsFragment2 fragment = (FindFriendsFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // An empty text sends no name search, so there would be nothing to wait for. Callers that
        // pass "" wait on their own condition.
        if (!text.isEmpty()) waitFor(() -> !fragment.friendsAdapter.listTab.items.isEmpty());
        return fragment;
    }

    @Test
    public void typingANameListsThePeopleWhoseAliasStartsWithItBesideTheFeaturedOnes() throws Exception {
        BackendServer backend = BackendServer.start();
        user("annie");
        // Marking bob as featured puts him in the featured section, not in the name results.
        backend.users.get(user("bob").getId()).addProperty("is_featured", true);

        FindFriendsFragment2 fragment = search("ann");

        // Only "annie" starts with "ann", so the list tab holds exactly one person. bob shows up
        // only among the featured users.
        assertEquals(1, fragment.friendsAdapter.listTab.items.size());
        assertEquals("annie", fragment.friendsAdapter.listTab.items.get(0).getName());
        assertEquals("bob", fragment.friendsAdapter.reviewsTab.users.get(0).getAlias());
    }

    @Test
    public void followingAFoundUserTellsTheBackend() throws Exception {
        BackendServer backend = BackendServer.start();
        long carl = user("carl").getId();
        FindFriendsFragment2 fragment = search("carl");
        // Takes the first follow toggle in the result list, which belongs to the one user found
        // for "carl".
        ToggleButton follow = fragment.recyclerView.findViewById(R.id.follow);

        follow.performClick();

        long me = ApiClient.currentUser.getId();
        // The follow request is sent asynchronously. The wait holds until the backend has a
        // relationship from the current user to carl.
        waitFor(() -> backend.social.relationships.containsKey(me) && backend.social.relationships.get(me).containsKey(carl));
        assertEquals("follow", backend.social.relationships.get(me).get(carl));
    }

    @Test
    public void aFailedTwitterSignInGoesBackToTheSearch() throws Exception {
        BackendServer.start();
        FindFriendsFragment2 fragment = search("");

        // No sign-in result is ever delivered for this source. The fragment is expected to fall
        // back to the plain search.
        fragment.onSourceSelected(SourcePillsAdapter.Source2.TWITTER);

        // Both the fragment's chosen source and the pills' selection are cleared, so the search
        // view is shown again.
        assertNull(fragment.source);
        assertNull(fragment.sourcePillsAdapter.selected);
    }

    /** A device with Google Play services. */
    @Implements(com.google.android.gms.common.GoogleApiAvailability.class)
    public static class DeviceWithPlayServices {
        @Implementation
        protected int isGooglePlayServicesAvailable(android.content.Context context) {
            return com.google.android.gms.common.ConnectionResult.SUCCESS;
        }

        @Implementation
        protected int isGooglePlayServicesAvailable(android.content.Context context, int minVersion) {
            return com.google.android.gms.common.ConnectionResult.SUCCESS;
        }
    }

    /** Google's token service, not rebuilt: the token of the account that the test handed back. */
    @Implements(com.google.android.gms.auth.GoogleAuthUtil.class)
    public static class GoogleTokens {
        /**
         * Returns a token built from the account name, so no network call is made for the contacts
         * lookup.
         */
        @Implementation
        protected static String getToken(android.content.Context context, android.accounts.Account account, String scope) {
            return "token of " + account.name;
        }
    }

    @Test
    @Config(shadows = {DeviceWithPlayServices.class, GoogleTokens.class})
    public void theGmailContactsListTheUsersWhoLinkedAGoogleAccountOnceGooglesSignInComesBack() throws Exception {
        BackendServer backend = BackendServer.start();
        // Links ida to a Google id, so she is one of the users the contacts lookup can match.
        backend.users.get(user("ida").getId()).addProperty("google_id", "g-ida");
        UserBackend me = user("me");
        ApiClient.signIn(me.email, "");
        ApiClient.setCurrentUser(me);
        // The user signed up with Google.
        com.soltator.CoreApplication.instance.getPreferences().edit().putString("googleplus_user_id", "g-me").commit();
        // As the feed's onboarding card's Gmail button opens it.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FindFriendsActivity.class).putExtra("LAUNCH_GMAIL_CONTACTS", true);
        FindFriendsActivity activity = Robolectric.buildActivity(FindFriendsActivity.class, intent).setup().visible().get();
        FindFriendsFragment2 fragment = (FindFriendsFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        // Opening with the Gmail flag starts the Google sign-in for a result. The captured
        // intent's request code shows which screen owns the result.
        org.robolectric.shadows.ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(app.auth.DownloadHolder.CONTACTS_REQUEST_CODE, signIn.requestCode);
        // The account handed back carries the same id as the stored preference, "g-me".
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"g-me\",\"email\":\"me@example.com\",\"expirationTime\":0,\"obfuscatedIdentifier\":\"g-me\",\"grantedScopes\":[]}");
        // Delivers the sign-in result under the extra key "googleSignInAccount". The activity
        // passes it on to start the contacts lookup.
        shadowOf(activity).receiveResult(signIn.intent, android.app.Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));

        // `googleUsers` stays null until the lookup completes.
        waitFor(() -> fragment.googleUsers != null);
        assertTrue(fragment.googleUsers.stream().anyMatch(user -> "ida".equals(user.getAlias())));
        // The signed-in user has the same Google id but must not appear among their own contacts.
        assertTrue(fragment.googleUsers.stream().noneMatch(user -> "me".equals(user.getAlias())));
    }

    @Test
    public void theFeaturedUsersShowAsCardsWithTheirBioAndATapOpensTheProfile() throws Exception {
        BackendServer backend = BackendServer.start();
        long dora = user("dora").getId();
        backend.users.get(dora).addProperty("is_featured", true);
        backend.users.get(dora).addProperty("bio", "Sommelier in Porto");
        FindFriendsFragment2 fragment = search("");
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        // Every poll scrolls to the featured section's first row so the RecyclerView binds it.
        // Rows outside the viewport are never created.
        waitFor(() -> {
            // The featured row, below the top users.
            fragment.recyclerView.scrollToPosition(fragment.friendsAdapter.getSectionPosition(fragment.friendsAdapter.reviewsTab, 0));
            fragment.recyclerView.findViewsWithText(found, "dora", android.view.View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });

        // The alias text view sits two levels inside the card, so its grandparent is the clickable
        // card.
        android.view.View card = (android.view.View) found.get(0).getParent().getParent();
        assertEquals("Sommelier in Porto", ((TextView) card.findViewById(R.id.sub_title)).getText().toString());
        card.performClick();
        Intent opened = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals("com.soltator.profile.UserProfileActivity", opened.getComponent().getClassName());
        // Defaults to 0, so a missing extra fails the comparison against dora's id.
        assertEquals(dora, opened.getLongExtra("arg_user_id", 0));
    }

    @Test
    public void followAllFollowsEachSocialFriendNotYetFollowed() throws Exception {
        BackendServer backend = BackendServer.start();
        java.util.List<UserBackend> friends = java.util.Arrays.asList(user("eve"), user("finn"), user("gus"));
        FindFriendsFragment2 fragment = search("");
        // The friends of a social network as they arrive once its sign-in (not rebuilt) is done.
        fragment.source = SourcePillsAdapter.Source2.FACEBOOK;
        FindFriendsFragment2.handleUsers(fragment, friends, true);
        // The label counts the three friends passed in, none of whom is followed yet.
        assertEquals("Follow all 3 friends", fragment.followAllButton.getText().toString());

        fragment.followAllButton.performClick();

        long me = ApiClient.currentUser.getId();
        // Follow all sends one follow per friend. The wait holds until all three relationships are
        // stored.
        waitFor(() -> backend.social.relationships.containsKey(me) && backend.social.relationships.get(me).size() == 3);
        for (UserBackend friend : friends) {
            assertEquals("follow", backend.social.relationships.get(me).get(friend.getId()));
        }
        // Once everyone is followed, the unfollow all button takes over.
        assertEquals(android.view.View.VISIBLE, fragment.unfollowAllButton.getVisibility());
    }

    @Test
    public void scrollingPastTwentyFoundPeopleFindsTheNextPage() throws Exception {
        BackendServer.start();
        // 21 matching users is one more than the first page of 20, so exactly one user is left for
        // the second page.
        for (int i = 0; i < 21; i++) user("paginated" + i);
        FindFriendsFragment2 fragment = search("paginated");
        assertEquals(20, fragment.friendsAdapter.listTab.items.size());
        // Pages are asked for at least half a second apart (LoadTracker).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));

        waitFor(() -> {
            // Each poll scrolls far down again, because new rows can arrive and move the end of
            // the list.
            fragment.recyclerView.scrollBy(0, 5000);
            return fragment.friendsAdapter.listTab.items.size() > 20;
        });

        assertEquals(21, fragment.friendsAdapter.listTab.items.size());
    }
}
