/*
 * Drives a find-friends screen: a paginated list of users fed either by a free-text remote search
 * over a search socket or by friend lists imported from Facebook, Google contacts or Twitter,
 * chosen through source pills. The query and the selected source are the shared state;
 * onQueryTextChange and onSourceSelected both store them and call search, which shows a cached
 * source list, starts that source's sign-in or friend request, or sends a remote search page.
 * Twitter friend replies pass through handleUsers, which converts them, and with a source selected
 * sorts and caches them, before showUsers filters them by the query and fills the adapter.
 * showLoading and onRequestFinished keep a count of running requests that decides when the loading
 * tab shows. onCreateView also starts the top-users and featured-users requests and opens the
 * search socket.
 */
package app.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.play.core.assetpacks.DeviceHelper;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.fragments.BaseFragment;
import com.soltator.jsonModels.SocialNetwork;
import com.soltator.jsonModels.WebSocketSearchRequest;
import com.soltator.jsonModels.WebSocketSearchRequestPayload;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.AnimationUtils;
import com.soltator.views.PaginatedRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

import app.auth.Constants;
import app.auth.DownloadHolder;
import app.auth.GoogleContactsLoader;
import app.auth.LoadTracker;
import app.auth.ToastHelper;
import app.auth.SearchSocket;
import app.callbacks2.ContactsResultHandler;
import app.callbacks2.UiEventAdapter;
import app.listeners.ClickHandler;
import app.search.ContactsAuthListener;
import app.search.SearchQueryListener;
import app.search.SourceSelectionListener;
import app.search.VisibilityListener;
import location.LocationProvider;
import facebook.FacebookState;
import app.auth.AppFlags;
import usercards.UserCardHelper;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import app.network.ApiClient;
import search.users.NotesTab;
import search.users.RatingsTab;
import search.users.SearchUserAdapter;
import sorting.UserSorting;
import ui.ProfileTabsController;
import ui.SourcePillsAdapter;
import search.users.UserItem;

import org.json.JSONObject;

import soltator.web.app.R;

/**
 * Implements the search, source-pill, notes, ratings, contacts-auth and visibility listener
 * interfaces, so the adapters and sign-in helpers call back into this one fragment.
 */
public class FindFriendsFragment2 extends BaseFragment implements

        SearchQueryListener, SourceSelectionListener, NotesTab.Listener,
        RatingsTab.Listener, ContactsAuthListener, VisibilityListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Offset sent with the next remote search page; reset to 0 whenever the query text changes.
     */
    public int offset = 0;
    /**
     * While true, searchRemote sends nothing; reset to false on each query change.
     */
    public boolean exhausted = false;
    // Number of requests still running; the loading indicator hides when it drops to zero
    public int pendingRequests = 0;
    /**
     * Gate that searchRemote checks through canLoad(); reset when a search runs offline.
     */
    public final LoadTracker loadTracker = new LoadTracker();

    public TextView followAllButton;
    public TextView unfollowAllButton;
    public View followAllView;
    public RecyclerView pillsRecyclerView;
    public PaginatedRecyclerView recyclerView;
    public ProfileTabsController friendsAdapter;
    public SourcePillsAdapter sourcePillsAdapter;
    public TwitterAuthClient loginHelper;
    public SearchSocket searchClient;
    public String query;
    public boolean facebookLoginPending;
    public SoltatorGoRestInterface apiService;
    /**
     * Per-source friend caches: null until that source's list has loaded. While non-null, search
     * shows the cache without a new request or sign-in.
     */
    public List<User> twitterUsers;
    public List<User> facebookUsers;
    public List<User> googleUsers;
    /**
     * Currently selected source pill; null means plain user search by query text.
     */
    public SourcePillsAdapter.Source2 source;
    /**
     * When non-null, the Facebook path of search refreshes the current token instead of opening a
     * new login.
     */
    public AccessToken accessToken;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The REST service is fetched on attach so that loadFacebookFriends can use it; other
        // requests here go through ApiClient directly.
        apiService = ApiClient.getInstance().getService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_find_friends, container, false);

        followAllView = rootView.findViewById(R.id.follow_all);
        followAllButton = (TextView) rootView.findViewById(R.id.follow_all_button);
        unfollowAllButton = (TextView) rootView.findViewById(R.id.unfollow_all_button);
        pillsRecyclerView = (RecyclerView) rootView.findViewById(R.id.pills_recycler_view);
        recyclerView = (PaginatedRecyclerView) rootView.findViewById(R.id.recycler_view);

        unfollowAllButton.setOnClickListener(new ClickHandler(this, 19));

        followAllButton.setOnClickListener(new com.stripe.android.paymentsheet.j_2(this, 17));

        sourcePillsAdapter = new SourcePillsAdapter(this);
        pillsRecyclerView.setAdapter(sourcePillsAdapter);

        friendsAdapter = new ProfileTabsController(getActivity(), this);

        // The hosting activity supplies the notes tab listener; if it does not implement
        // NotesTab.Listener, the cast fails, the error is logged and that listener stays unset.
        try {
            NotesTab.Listener listener = (NotesTab.Listener) getActivity();
            friendsAdapter.notesTab.listener = listener;
        } catch (Exception e) {
            Log.e("FindFriendsFragment", "Exception", e);
        }

        friendsAdapter.ratingsTab.listener = this;

        boolean hasLaunch = hasLaunchExtra();

        // A stored Facebook or Twitter user name counts as already connected.
        boolean hasLoggedIn = CoreApplication.instance.getPreferences().getString("facebook_user_name", null) != null
                || CoreApplication.instance.getPreferences().getString("twitter_user_name", null) != null;

        // Without a launch extra, a user who has connected neither network sees the photos-tab
        // prompt instead of the pills, unless AppFlags hides it. Otherwise, and always when
        // launched for a source, the pills are shown.
        if (!hasLaunch) {

            if (!hasLoggedIn && !AppFlags.hideSocialPrompt()) {
                friendsAdapter.setPhotosTabSelected(true);
            } else {
                pillsRecyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            pillsRecyclerView.setVisibility(View.VISIBLE);
        }

        recyclerView.setAdapter(friendsAdapter);

        recyclerView.addOnLoadMoreListener(new UiEventAdapter(this, 15));

        // Each launch extra selects its source in turn, and each call runs its own search. If
        // several extras are set, the last one checked (Twitter after Google after Facebook) stays
        // selected.
        if (hasLaunchExtra()) {

            if (getActivity().getIntent().getBooleanExtra("LAUNCH_FACEBOOK_FRIENDS", false)) {
                onSourceSelected(SourcePillsAdapter.Source2.FACEBOOK);
            }
            if (getActivity().getIntent().getBooleanExtra("LAUNCH_GMAIL_CONTACTS", false)) {
                onSourceSelected(SourcePillsAdapter.Source2.GOOGLE);
            }
            if (getActivity().getIntent().getBooleanExtra("LAUNCH_TWITTER_FRIENDS", false)) {
                onSourceSelected(SourcePillsAdapter.Source2.TWITTER);
            }
        }

        // Each showLoading here pairs with one request; RankingsCallback calls onRequestFinished
        // to release its count.
        showLoading();

        // The stored country, empty if none, scopes the first ten top users and is handed to
        // RankingsCallback for the map tab.
        final String country = CoreApplication.instance.getPreferences().getString("pref_key_country", "");

        ApiClient.getInstance().getService().topUsers(country, 0, 10).enqueue(new RankingsCallback(this, country));

        showLoading();

        // First ten featured users; FeaturedUsersCallback handles the reply.
        ApiClient.getInstance().getService().getFeaturedUsers(0, 10)
                .enqueue(new FeaturedUsersCallback(this));

        searchClient = new SearchSocket(new SearchSocket.Callback() {
            @Override
            public void onError() {
                // runOnUiThread moves the error handling onto the main thread; nothing runs once
                // the activity is gone or finishing.
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new androidx.core.widget.d_2(FindFriendsFragment2.this, 11));
                }
            }

            // A page of the users that searchRemote asked for.
            @Override
            public void onResults(List<com.soltator.jsonModels.BasicUser> users) {
                new tasks.TaskRunnable(new ScrollListenerHolder(FindFriendsFragment2.this), users, 9).run();
            }
        }, getViewLifecycleOwner());

        return rootView;
    }

    /** The fragment whose paging a page of search results resumes (TaskRunnable kind 9, PostedTask kind 11). */
    public static class ScrollListenerHolder {
        public final FindFriendsFragment2 fragment;

        public ScrollListenerHolder(FindFriendsFragment2 fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Releases one showLoading count, and once none remain the loading (orders) tab hides.
     * Example: two requests started give 2; the first reply brings it to 1 and the second to 0,
     * which hides the tab. The hide is skipped while there is no adapter.
     */
    public static void onRequestFinished(FindFriendsFragment2 fragment) {
        fragment.pendingRequests--;
        if (fragment.pendingRequests <= 0 && fragment.friendsAdapter != null) {
            fragment.friendsAdapter.ordersTab.hide();
        }
    }

    /**
     * Turns backend users into User models. With a source selected, the list is sorted by
     * UserSorting.COMPARATOR and cached under the current source, so a later search for that
     * source reuses it. The boolean goes straight to showUsers as fromTab.
     */
    public static void handleUsers(FindFriendsFragment2 fragment, List<UserBackend> userBackends, boolean z) {
        List<User> list = new ArrayList();
        if (!userBackends.isEmpty()) {
            for (UserBackend userBackend : userBackends) {
                list.add(LocationProvider.toUser(userBackend));
            }
        }
        if (fragment.source != null) {
            Collections.sort(list, UserSorting.COMPARATOR);
            switch (fragment.source) {
                case FACEBOOK:
                    fragment.facebookUsers = list;
                    break;
                case GOOGLE:
                    fragment.googleUsers = list;
                    break;
                case TWITTER:
                    fragment.twitterUsers = list;
                    break;
                default:
                    break;
            }
        }
        fragment.showUsers(list, z);
    }

    /**
     * An empty or failed friend list shows the ratings tab and selects the reviews tab in its
     * place.
     */
    public static void showNoResults(FindFriendsFragment2 fragment) {
        fragment.friendsAdapter.ratingsTab.show();
        fragment.friendsAdapter.setReviewsTabSelected(true);
    }

    /**
     * Clears the review, ratings and notes states and reveals the pills the first time, dropping
     * the photos prompt. It then marks the pill as selected and reruns search with the current
     * query. A null source, as sent after an auth failure, also hides the follow-all bar, so
     * search falls back to query search.
     */
    @Override
    public void onSourceSelected(SourcePillsAdapter.Source2 source) {
        this.source = source;
        friendsAdapter.setReviewsTabSelected(false);
        friendsAdapter.ratingsTab.hide();
        friendsAdapter.setNotesTabSelected(false);
        if (pillsRecyclerView.getVisibility() == View.GONE) {
            AnimationUtils.showView(pillsRecyclerView);
            friendsAdapter.setPhotosTabSelected(false);
        }
        if (SourcePillsAdapter.Source2.TWITTER.equals(source)) {
            pillsRecyclerView.scrollToPosition(2);
        }
        SourcePillsAdapter sourcePillsAdapter = this.sourcePillsAdapter;
        sourcePillsAdapter.selected = source;
        sourcePillsAdapter.notifyDataSetChanged();
        if (source == null) {
            AnimationUtils.hideView(followAllView);
        }
        search(getQuery());
    }

    /**
     * Each text change restarts remote paging at offset 0. A non-empty query hides the prompt, map
     * and reviews states. An empty one shows the photos prompt unless AppFlags hides it, and with
     * no source also selects map and reviews.
     */
    @Override
    public void onQueryTextChange(String query) {
        if (friendsAdapter == null) {
            return;
        }
        this.query = query;
        offset = 0;
        exhausted = false;
        if (!TextUtils.isEmpty(query)) {
            hideStates();
        } else {

            if (!AppFlags.hideSocialPrompt()) {
                friendsAdapter.setPhotosTabSelected(true);
            }
            if (source == null) {
                friendsAdapter.setMapTabSelected(true);
                friendsAdapter.setReviewsTabSelected(true);
            }
        }
        friendsAdapter.setNotesTabSelected(false);

        // An empty query with no source leaves the list empty and skips search. With a source,
        // search runs even for an empty query and re-filters that source's list.
        if (source == null && TextUtils.isEmpty(query)) {
            friendsAdapter.clearItems();
        }

        if (!TextUtils.isEmpty(query) || source != null) {
            search(query);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every row each time the fragment resumes.
        friendsAdapter.notifyDataSetChanged();
    }

    /**
     * When DeviceHelper.isOnline() is false, only a cached source list can be shown; anything else shows the
     * "make sure you are online" message. loadTracker is reset on that path.
     */
    public void search(String query) {
        this.query = query;
        // Online with a source: a cached list is shown; otherwise the list is cleared and that
        // source's sign-in or friend load starts, and its reply fills the list later. Online
        // without a source: a query goes to searchRemote, and an empty one selects map and
        // reviews.
        if (DeviceHelper.isOnline()) {
            if (source != null) {
                hideStates();
                List<User> users = getUsersForSource();
                if (users != null) {
                    showUsers(users, true);
                } else {
                    friendsAdapter.clearItems();
                    switch (source) {
                        case FACEBOOK:
                            // Marks the Facebook flow as started.
                            facebookLoginPending = true;
                            // A held token is refreshed, and TokenRefreshCallback gets this list.
                            // Otherwise a login asks for user_friends plus
                            // Constants.FACEBOOK_PERMISSIONS; loadFacebookFriends needs
                            // user_friends.
                            List<String> permissions = new ArrayList<>(Collections.singletonList("user_friends"));
                            if (accessToken != null) {
                                AccessToken.refreshCurrentAccessTokenAsync(new TokenRefreshCallback(this, permissions));
                                return;
                            }
                            permissions.addAll(Arrays.asList(Constants.FACEBOOK_PERMISSIONS));
                            LoginManager.getInstance().logInWithReadPermissions(FindFriendsFragment2.this.getActivity(), permissions);
                            return;
                        case GOOGLE:
                            startGoogleSignIn();
                            return;
                        case TWITTER:
                            // Without an active session, Twitter authorisation starts, and its
                            // result has to come back through onActivityResult to loginHelper.
                            // With a session, friends load at once.
                            if (TwitterCore.getInstance().getSessionManager().getActiveSession() == null) {
                                loginHelper = new TwitterAuthClient();
                                loginHelper.authorize(FindFriendsFragment2.this.getActivity(), new TwitterLoginCallback(this));
                                return;
                            }
                            loadTwitterFriends();
                            return;
                    }
                }
            } else {
                friendsAdapter.clearItems();
                if (!TextUtils.isEmpty(query)) {
                    searchRemote(query);
                    return;
                } else {

                    friendsAdapter.setMapTabSelected(true);
                    friendsAdapter.setReviewsTabSelected(true);
                    return;
                }
            }
            return;
        }
        loadTracker.reset();
        if (source != null) {
            hideStates();
            List<User> users = getUsersForSource();
            if (users != null) {
                showUsers(users, true);
                return;
            }
        }
        ToastHelper.show(getActivity(), R.string.please_make_sure_you_are_online);
    }

    public final void showLoading() {
        pendingRequests++;
        // Any positive count shows the loading tab; this needs friendsAdapter to exist already,
        // which onCreateView ensures before its calls.
        if (pendingRequests > 0) {

            friendsAdapter.ordersTab.show();
        }
    }

    public final void startGoogleSignIn() {

        Activity activity = getActivity();

        // Nothing starts once the activity is gone or finishing.
        if (activity != null && !activity.isFinishing()) {
            if (AppFlags.useGoogleSignIn()) {
                DownloadHolder downloadHolder = DownloadHolder.getInstance();
                ComponentActivity activity2 = this.getActivity();
                // DownloadHolder gets this fragment as its listener, so the contacts sign-in
                // outcome can call back into onGmailAuthFailed or loadGoogleFriends.
                downloadHolder.listener = this;

                GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);

                // Asks for read-only contacts access; requestScopes takes a first scope plus an
                // array of further ones, here empty.
                Scope contactsScope = new Scope("https://www.googleapis.com/auth/contacts.readonly");
                Scope[] contactsScopeArray = new Scope[0];
                builder.requestScopes(contactsScope, contactsScopeArray);
                String str = "000000000000-placeholder.apps.googleusercontent.com";
                // A server auth code is requested for this client ID, with a refresh token forced.
                builder.requestServerAuthCode(str, true);

                GoogleSignInOptions signInOptions = builder.build();

                Intent signInIntent = GoogleSignIn.getClient(activity2, signInOptions).getSignInIntent();
                // Started from the activity with CONTACTS_REQUEST_CODE. Results that reach this
                // fragment go to DownloadHolder first in onActivityResult.
                activity2.startActivityForResult(signInIntent, DownloadHolder.CONTACTS_REQUEST_CODE);
            } else {
                DownloadHolder.getInstance().signIn(this.getActivity(), this);
            }
        }
    }


    public final void searchRemote(String query) {
        if (!exhausted && loadTracker.canLoad()) {
            recyclerView.disableOnScrollListener();
            showLoading();
            SearchSocket searchClient = this.searchClient;
            int offset = this.offset;
            try {
                WebSocketSearchRequest request = new WebSocketSearchRequest();
                request.id = "1";
                request.payload = new WebSocketSearchRequestPayload();
                request.payload.search = "@" + query;
                request.payload.limit = 20;
                request.payload.offset = offset;
                searchClient.connection.send(request);
            } catch (Exception e) {
                searchClient.callback.onError();
            }
        }
    }

    /**
     * Returns the cached list for the selected source, or null if it has not loaded. source must
     * be non-null, because a switch on a null enum throws NullPointerException; callers check it
     * first.
     */
    public final List<User> getUsersForSource() {
        switch (source) {
            case FACEBOOK:
                List<User> list = facebookUsers;
                return list;
            case GOOGLE:
                List<User> list2 = googleUsers;
                return list2;
            case TWITTER:
                List<User> list3 = twitterUsers;
                return list3;
            default:
                return null;
        }
    }

    /**
     * Needs an active Twitter session; search calls this only after checking for one. Token and
     * secret are joined by a bar, such as "abc|xyz", and sent with the user ID as a string.
     */
    public final void loadTwitterFriends() {

        TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();

        final TwitterAuthToken authToken = session.getAuthToken();

        long userId = session.getUserId();

        String twitterToken = authToken.token + "|" + authToken.secret;

        ApiClient.getInstance().getService().getSocialFriends(
                SocialNetwork.twitter,
                String.valueOf(userId),
                twitterToken)

                .enqueue(new Callback<List<UserBackend>>() {

                    @Override
                    public void onFailure(Call<List<UserBackend>> call, Throwable th) {
                        // Replies arriving after the activity is gone are dropped.
                        if (getActivity() != null && !getActivity().isFinishing()) {

                            CoreApplication.showToast(R.string.error);
                            showNoResults(FindFriendsFragment2.this);
                        }
                    }


                    @Override
                    public void onResponse(Call<List<UserBackend>> call, Response<List<UserBackend>> response) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            // A non-2xx reply is handled as a failure with a null throwable. A 2xx
                            // reply with a null or empty body shows the no-results state.
                            if (response.isSuccessful()) {
                                List<UserBackend> userBackends = response.body();
                                if (userBackends == null || userBackends.isEmpty()) {
                                    showNoResults(FindFriendsFragment2.this);

                                } else {
                                    FindFriendsFragment2.handleUsers(FindFriendsFragment2.this, userBackends, true);
                                }
                            } else {
                                onFailure(call, null);
                            }
                        }
                    }
                });
    }

    /**
     * With a source selected, the list is first filtered by the query and the follow-all bar is
     * updated; with none, the list is shown as given. Each user becomes a UserItem, and the
     * adapter gets the whole set along with fromTab.
     */
    public final void showUsers(List<User> users, boolean fromTab) {
        if (friendsAdapter != null) {
            if (source != null) {
                friendsAdapter.setNotesTabSelected(false);
                LinkedList<User> filteredUsers = new LinkedList<>(users);
                // A user stays when any space-separated query term occurs in the alias,
                // case-insensitively and as literal text. Example: query "ann bo" keeps alias
                // "Bobby", because "bo" matches, and drops "Carl".
                if (!TextUtils.isEmpty(getQuery())) {
                    String[] queryTerms = getQuery().split(" ");
                    Iterator<User> userIterator = filteredUsers.iterator();
                    while (userIterator.hasNext()) {
                        final User user = userIterator.next();
                        boolean match = true;
                        for (String queryTerm : queryTerms){
                            Pattern p = Pattern.compile(Pattern.quote(queryTerm), Pattern.CASE_INSENSITIVE);
                            if(p.matcher(user.getAlias()).find()){
                                match = false;
                                break;
                            };
                        }
                        if (match) {
                            userIterator.remove();
                        }
                    }
                }
                // An empty filtered list selects the notes tab as the empty state.
                if (filteredUsers.isEmpty()) {
                    friendsAdapter.setNotesTabSelected(true);
                }
                // Three or more users bring up the follow-all bar, with the count in both labels.
                // unfollowAllButton stays hidden on this path, and followAllButton shows only when
                // some user still needs following. Example: with two matches, a visible bar is
                // hidden.
                if (filteredUsers.size() >= 3) {
                    followAllButton.setText(getString(R.string.follow_all_x_friends, filteredUsers.size()));
                    unfollowAllButton.setText(getString(R.string.unfollow_all_x_friends, filteredUsers.size()));
                    followAllButton.setVisibility(View.GONE);
                    unfollowAllButton.setVisibility(View.GONE);
                    // The follow-all button shows as soon as one user is neither followed nor requested
                    boolean allFollowed = true;
                    for (User u : filteredUsers) {
                        UserVisibility visibility = UserCardHelper.getVisibility(u);
                        UserRelationship relationship = u.getUserRelationship();
                        boolean followRequested = relationship != null && relationship.getFollow_requested();
                        boolean followed = relationship != null && relationship.getIs_followed_by_me();
                        boolean authorized;
                        boolean unauthorized;
                        if (followRequested || followed) {
                            authorized = false;
                            unauthorized = false;
                        } else if (visibility != null && !visibility.equals(UserVisibility.authorized)) {
                            authorized = false;
                            unauthorized = true;
                        } else {
                            unauthorized = false;
                            authorized = true;
                        }
                        if (authorized || unauthorized) {
                            allFollowed = false;
                            break;
                        }
                    }
                    if (!allFollowed) {
                        followAllButton.setVisibility(View.VISIBLE);
                    }
                    if (View.GONE == followAllView.getVisibility()) {
                        AnimationUtils.showView(followAllView);
                    }
                } else if (followAllView.getVisibility() == View.VISIBLE) {
                    AnimationUtils.hideView(followAllView);
                }
                users = filteredUsers;
            }
            ProfileTabsController controller = friendsAdapter;
            ArrayList<SearchUserAdapter.UserItem> items = new ArrayList<>();
            if (!users.isEmpty()) {
                for (User user : users) {
                    items.add(new UserItem(controller, user));
                }
            }
            controller.updateItems(items, fromTab);
        }
    }

    /**
     * True when the launching intent asks for Facebook friends, Gmail contacts or Twitter friends;
     * false when there is no live activity or intent.
     */
    public final boolean hasLaunchExtra() {
        if (getActivity() == null || getActivity().isFinishing() ||
                getActivity().getIntent() == null) {
            return false;
        } else if (getActivity().getIntent().getBooleanExtra("LAUNCH_FACEBOOK_FRIENDS", false)) {
            return true;
        } else {
            if (getActivity().getIntent().getBooleanExtra("LAUNCH_GMAIL_CONTACTS", false)) {
                return true;
            }
            return getActivity().getIntent().getBooleanExtra("LAUNCH_TWITTER_FRIENDS", false);
        }
    }

    /**
     * Clears the photos-prompt, map and reviews tab selections, so only the user list shows.
     */
    public final void hideStates() {
        friendsAdapter.setPhotosTabSelected(false);
        friendsAdapter.setMapTabSelected(false);
        friendsAdapter.setReviewsTabSelected(false);
    }

    /**
     * Removes any stored Gmail token, tells the user, and deselects the source.
     */
    @Override
    public void onGmailAuthFailed() {
        if (!TextUtils.isEmpty(CoreApplication.instance.getPreferences().getString("gmail_access_token", ""))) {
            CoreApplication.instance.getPreferences().edit().putString("gmail_access_token", "").apply();
        }
        CoreApplication.showToast(getString(R.string.gmail_auth_fail));
        onSourceSelected(null);
    }

    @Override
    public void onHidden() {
    }

    /**
     * Every result goes to DownloadHolder first. A successful Facebook login result ends here.
     * Otherwise request code 140 goes to loginHelper, which exists only after search has started a
     * Twitter authorisation.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bundle extras;
        super.onActivityResult(requestCode, resultCode, data);
        DownloadHolder.getInstance().onActivityResult(requestCode, resultCode, data);
        if (FacebookSdk.isFacebookRequestCode(requestCode)) {
            if (data != null) {
                extras = data.getExtras();
            } else {
                extras = null;
            }
            if (extras != null && extras.containsKey("com.facebook.LoginFragment:Result") && resultCode == Activity.RESULT_OK) {
                return;
            }
        }
        if (requestCode == 140 && loginHelper != null) {
            loginHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Loads Facebook friends only when asked to, when a current token exists, when FacebookState
     * is not restricted and when the token holds user_friends; otherwise the source is deselected.
     * With no stored facebook_user_id, no request is sent and the source stays selected.
     * FacebookFriendsCallback handles the reply.
     */
    public void loadFacebookFriends(JSONObject jsonArr, boolean shouldLoadFacebook) {

        boolean shouldLoad = false;

        if (shouldLoadFacebook
                && AccessToken.getCurrentAccessToken() != null
                && !FacebookState.isRestricted()) {

            shouldLoad = AccessToken.getCurrentAccessToken().getPermissions() != null
                    && AccessToken.getCurrentAccessToken().getPermissions().contains("user_friends");
        }

        if (shouldLoad) {

            final String fbUser = CoreApplication.instance.getPreferences().getString("facebook_user_id", "");

            final String fbToken = AccessToken.getCurrentAccessToken() != null
                    ? AccessToken.getCurrentAccessToken().getToken() : null;

            if (!TextUtils.isEmpty(fbUser)) {
                apiService.getSocialFriends(SocialNetwork.facebook, fbUser, fbToken)
                        .enqueue(new FacebookFriendsCallback(this));
            }
        } else {
            onSourceSelected(null);
        }
    }

    @Override
    public String getQuery() {
        // Never null: an unset query reads as empty, so callers can split and test it directly.
        return query == null ? "" : query;
    }

    @Override
    public String getSourceLabel() {
        // Empty when no source is selected.
        return source != null ? getString(source.labelRes) : "";
    }

    /**
     * Contacts load only when a googleplus_user_id is stored. That value and the given string go
     * to GoogleContactsLoader, and ContactsResultHandler kind 6 receives the result.
     */
    @Override
    public void loadGoogleFriends(String jsonArr, String recentContent) {
        final String apiKey = CoreApplication.instance.getPreferences().getString("googleplus_user_id", "");

        if (!TextUtils.isEmpty(apiKey)) {
            new GoogleContactsLoader().load(apiKey, jsonArr, new ContactsResultHandler(this, jsonArr, 6));
        }
    }


}
