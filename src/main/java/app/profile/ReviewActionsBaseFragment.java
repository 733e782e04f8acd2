/*
 * Fragment listing review actions in a RecyclerView through a ReviewAdapter, backed by the
 * activity-scoped ReviewViewModel. onViewCreated builds the adapter, refreshes it from LiveData
 * observers, restores share toggles from preferences and loads offline places. The user switches
 * share targets through onSharingToggled, which checks that the app is installed and that login or
 * authorization succeeded before setting the view model's rated flags. shareReview later reads
 * those flags to save them, schedule the Twitter post, show the Facebook dialog and launch
 * Instagram. Facebook results return through onActivityResult, which completes the pending share
 * callback and forwards to callbackManager. The host activity must implement
 * ReviewActionsCallbacks.
 */
package app.profile;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.PlaceBackend;
import com.soltator.jsonModels.SocialNetwork;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.viewModels.ReviewViewModel;
import com.soltator.views.databinding.FragmentReviewActionsBinding;
import com.soltator.workers.PostReviewOnTwitterWorker;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.auth.Constants;
import app.auth.PlaceStore;
import app.auth.PreferenceStore;
import app.auth.SharedInstance;
import app.auth.WineShareText;

import crash.CrashReporter;
import database.DaoProvider;
import ds.PackageUtils;
import app.errors.ErrorParser;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import app.network.ApiClient;
import androidx.core.content.ContextCompat;
import sharing.FacebookSharingState;
import ui.ReviewAdapter;
import location.LocationProvider;

import soltator.web.app.R;

public class ReviewActionsBaseFragment extends Fragment implements ReviewAdapter.Callbacks {

    /**
     * Set in onCreateView; the review actions list lives in it.
     */
    public FragmentReviewActionsBinding binding;

    /**
     * Created in onViewCreated; row 2 is re-notified each time postEnabled changes.
     */
    public ReviewAdapter adapter;
    /**
     * When null, refreshFacebookProfile starts a login instead of a token refresh.
     */
    public AccessToken accessToken;
    /**
     * Taken from the host context in onAttach and handed to the adapter.
     */
    public ReviewActionsCallbacks callbacks;
    // Last value passed to refreshFacebookProfile.
    public boolean profileModified;
    /**
     * Created in onViewCreated; used to authorize Twitter when no stored user name or active
     * session exists.
     */
    public TwitterAuthClient reviewTracker;
    /**
     * Attached to the Instagram intent through FileProvider, so it must point at the image to
     * share before shareReview runs.
     */
    public File imageFile;
    public final WineShareText shareHelper = new WineShareText();
    /**
     * Obtained from the activity's ViewModelProvider, so other fragments of the same activity
     * share this instance.
     */
    public ReviewViewModel viewModel;
    /**
     * Created lazily on the first Facebook share and reused; onActivityResult forwards to it only
     * once it exists.
     */
    public CallbackManager callbackManager;
    public SoltatorGoRestInterface restApi;
    /**
     * Kept so onActivityResult can complete the share when the Facebook feed dialog finishes.
     */
    public ReviewViewModel.ReviewCallback pendingShareCallback;
    public final static int DEFAULT_INDEX = 0;

    /**
     * Callbacks that the hosting activity must implement.
     */
    public interface ReviewActionsCallbacks {
        void onRateWine();

        void onTakePhoto();

        void onPhotoChosen();

        void onPhotoUploaded(Long wineId);

        void showSocialLoading();

        void hideSocialLoading();

        void onPlaceSelected(Long placeId);

        void onPlaceActionButtonClicked();

        void onPriceActionButtonClicked();

        /** Removes the review's price (true) or its place (false). */
        void removePriceOrPlace(boolean place);
    }

    /**
     * Does nothing when the callback is null or the user vintage has no local review; in that case
     * the callback is never completed.
     */
    public static void shareReview(ReviewActionsBaseFragment reviewActionsFragment, ReviewViewModel.ReviewCallback reviewCallback) {
        if (reviewCallback != null) {
            final UserVintage userVintage = reviewActionsFragment.viewModel.userVintage.getValue();
            if (userVintage != null && userVintage.getLocal_review() != null) {
                final Review review = userVintage.getLocal_review();
                // The three flags are saved so that onViewCreated can turn the same targets back
                // on next time.
                CoreApplication.instance.getPreferences().edit().putBoolean("fb_sharing_button", reviewActionsFragment.viewModel.isRated(ReviewAdapter.ShareTarget.FACEBOOK)).apply();
                CoreApplication.instance.getPreferences().edit().putBoolean("instagram_sharing_button", reviewActionsFragment.viewModel.isRated(ReviewAdapter.ShareTarget.INSTAGRAM)).apply();
                CoreApplication.instance.getPreferences().edit().putBoolean("twitter_sharing_button", reviewActionsFragment.viewModel.isRated(ReviewAdapter.ShareTarget.TWITTER)).apply();

                // Twitter posting is handed to a background worker and does not delay the
                // callback.
                if (reviewActionsFragment.viewModel.isRated(ReviewAdapter.ShareTarget.TWITTER)) {
                    PostReviewOnTwitterWorker.schedule(review);
                }
                if (reviewActionsFragment.viewModel.isRated(ReviewAdapter.ShareTarget.FACEBOOK)) {
                    String profile_seo = CoreApplication.instance.getPreferences().getString("user_seo", "");
                    // The user-review URL is used only when a stored seo value exists, a current
                    // user exists and that user's visibility equals UserVisibility.none; otherwise
                    // the wine URL is used. For example, seo "abc" and review id 5 give the
                    // users/abc/reviews/5 path, while an empty seo and vintage id 9 give wines/9.
                    String reviewUrl = !TextUtils.isEmpty(profile_seo) && LocationProvider.getCurrentUser() != null &&
                            UserVisibility.none.equals(LocationProvider.getCurrentUser().getVisibility()) ?
                            new StringBuilder().append("http://www.wineapp.example/users/").append(profile_seo).append("/reviews/").append(review.getId()).toString() :
                            new StringBuilder().append("http://www.wineapp.example/wines/").append(review.getVintageId()).toString();
                    // Completion waits for the dialog result, which arrives through
                    // ShareResultCallback or onActivityResult.
                    reviewActionsFragment.pendingShareCallback = reviewCallback;
                    ShareLinkContent shareLinkContent = new ShareLinkContent.Builder().setContentUrl(Uri.parse(reviewUrl))
                            .setQuote(review.getNote())
                            .build();
                    ShareDialog shareDialog = new ShareDialog(reviewActionsFragment.getActivity());
                    // The manager must exist before registerCallback, and it is reused across
                    // shares.
                    if (reviewActionsFragment.callbackManager == null) {
                        reviewActionsFragment.callbackManager = CallbackManager.Factory.create();
                    }

                    shareDialog.registerCallback(reviewActionsFragment.callbackManager, new ShareResultCallback(reviewActionsFragment, reviewCallback));
                    shareDialog.show(shareLinkContent);
                } else {
                    // With Facebook off the callback completes at once; the Instagram step below
                    // still runs either way.
                    reviewCallback.onComplete();
                }

                // The user vintage is read again here because Instagram sharing does not depend on
                // the Facebook branch.
                if (reviewActionsFragment.viewModel.isRated(ReviewAdapter.ShareTarget.INSTAGRAM) &&
                        reviewActionsFragment.viewModel.userVintage.getValue() != null) {
                    final String wineUrl = PreferenceStore.getShareUrl(reviewActionsFragment.viewModel.userVintage.getValue());
                    Vintage vintage = reviewActionsFragment.viewModel.userVintage.getValue().getLocal_vintage();
                    // Requires the vintage's local wine to be present whenever a vintage exists.
                    Winery winery = vintage != null ? vintage.getLocal_wine().getLocal_winery() : null;
                    Place place = reviewActionsFragment.viewModel.userVintage.getValue().getPlace();
                    // Generate the Instagram text.
                    String text = TextUtils.isEmpty(review.getNote()) ?
                            reviewActionsFragment.shareHelper.build(FacebookSdk.getApplicationContext(), MatchStatus.Matched, reviewActionsFragment.buildWineTitle(reviewActionsFragment.viewModel.userVintage.getValue(), vintage), winery != null ? winery.getName() : null, review.getRating(), place != null ? place.getName() : null, wineUrl, "") :
                            reviewActionsFragment.shareHelper.build(FacebookSdk.getApplicationContext(), MatchStatus.Matched, reviewActionsFragment.buildWineTitle(reviewActionsFragment.viewModel.userVintage.getValue(), vintage), winery != null ? winery.getName() : null, review.getRating(), place != null ? place.getName() : null, wineUrl, review.getNote());
                    // And then, do the sharing.
                    Intent i = new Intent(Intent.ACTION_SEND);
                    // The read grant lets Instagram open the FileProvider URI, and setPackage
                    // limits the share to Instagram.
                    i.setType("image/*");
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    i.setPackage("com.instagram.android");
                    i.putExtra(Intent.EXTRA_TEXT, text);
                    // The authority string must match a FileProvider declared for the app, or
                    // getUriForFile cannot resolve the file.
                    i.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(reviewActionsFragment.getContext(), "soltator.web.app.files", reviewActionsFragment.imageFile));
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        // Request code 388 is not a Facebook code, so onActivityResult returns
                        // early for this result.
                        reviewActionsFragment.startActivityForResult(i, 388);
                    } catch (ActivityNotFoundException e) {
                        // Reached when no activity handles the intent, for example when Instagram
                        // is absent.
                        CoreApplication.showToast(R.string.error);
                    }
                }
            }
        }
    }

    /**
     * Returns null when no corrected winery applies and the vintage is null.
     */
    private String buildWineTitle(UserVintage userVintage, Vintage vintage) {
        // Prefers the user's corrected winery name when corrections are present.
        String wineName = null;
        // Corrected winery branch: the name comes from the corrections, and the year comes from
        // the vintage only when no corrected year exists, otherwise from the corrections.
        if (userVintage != null && userVintage.getLocal_corrections() != null && !android.support.v4.media.VintageQueryHelper.hasNoCorrectedWinery(userVintage)) {
            wineName =  userVintage.getLocal_corrections().getWinery_name();
            String wineVintageYear = android.support.v4.media.QueryTextHelper.hasNoCorrectedYear(userVintage) && vintage != null ? vintage.getYear() :
                    userVintage.getLocal_corrections().getVintage_year();
            // The year is appended only when the vintage itself has a non-empty year, so with a
            // null vintage the corrected name stands alone.
            if (vintage != null && !TextUtils.isEmpty(vintage.getYear())) {
                wineName = android.support.v4.media.QueryTextHelper.joined(wineName, " ").append(wineVintageYear != null ? wineVintageYear : "").toString();
            }
        } else if (vintage != null) {
            if (TextUtils.isEmpty(vintage.getYear())) {
                // A null wine name becomes "".
                wineName = vintage.getLocal_wine().getName() != null
                        ? vintage.getLocal_wine().getName() : "";
            } else {
                // For example, wine "Reserva" with year "2018" gives "Reserva 2018"; a null name
                // with the same year gives " 2018".
                wineName = (vintage.getLocal_wine().getName() != null ? vintage.getLocal_wine().getName() : "") + " " + vintage.getYear();
            }
        }
        return wineName;
    }

    private void openPlayStore(String packageName) {
        try {
            // Tries the store app's market scheme first, then falls back to the web store page
            // when no activity handles it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     *  Refreshes the Facebook access token, or starts a login when there is none.
     */
    public void refreshFacebookProfile(boolean profileModified) {
        // Recorded before either branch.
        this.profileModified = profileModified;
        if (accessToken != null) {
            // Asynchronous: both outcomes re-enable the post row that onSharingToggled disabled.
            AccessToken.refreshCurrentAccessTokenAsync(new AccessToken.AccessTokenRefreshCallback() {
                @Override
                public void OnTokenRefreshed(AccessToken accessToken) {
                    ReviewActionsBaseFragment.this.accessToken = accessToken;
                    // The Graph response is not inspected; finishing the request is enough to
                    // re-enable posting.
                    GraphRequest request = GraphRequest.newMeRequest(accessToken, (object, response) -> {
                        adapter.postEnabled = true;
                        adapter.notifyItemChanged(2);
                    });
                    Bundle parameters = new Bundle();
                    parameters.putString("fields", "email, id, name, link, first_name, last_name, locale");
                    request.setParameters(parameters);
                    request.executeAsync();
                }

                @Override
                public void OnTokenRefreshFailed(FacebookException exception) {
                    adapter.postEnabled = true;
                    adapter.notifyItemChanged(2);
                }
            });
        } else {
            // We have to force a login.
            try {
                // The login result comes back through onActivityResult, which re-enables the post
                // row there.
                LoginManager.getInstance().logInWithReadPermissions(getActivity(), Arrays.asList(Constants.READ_PERMISSIONS));
            } catch (Exception e) {
                Log.e("ReviewActionsFragment", "Exception", e);
                // Login errors are reported and swallowed; the Facebook flag stays as it was.
                CrashReporter.getInstance().report(e);
            }
        }
    }

    public void onSharingToggled(final ReviewAdapter.ShareTarget shareTarget, boolean enable) {
        switch (shareTarget) {
            case FACEBOOK: {
                if (enable) {
                    // Posting stays disabled until the token refresh or login finishes.
                    adapter.postEnabled = false;
                    adapter.notifyItemChanged(2);
                    refreshFacebookProfile(CoreApplication.instance.getPreferences().getBoolean("profile_modified", false));
                    // Marked as rated immediately; a failed login clears it again in
                    // onActivityResult.
                    viewModel.setRated(shareTarget, enable);
                } else {
                    viewModel.setRated(shareTarget, enable);
                }
                break;
            }
            case INSTAGRAM: {
                // When the app is missing, the toggle is forced off and the store page opens
                // instead.
                if (enable && !PackageUtils.isInstalled(getActivity(), "com.instagram.android")) {
                    viewModel.setRated(ReviewAdapter.ShareTarget.INSTAGRAM, false);
                    CoreApplication.showToast(R.string.app_not_installed);
                    openPlayStore("com.instagram.android");

                    viewModel.setRated(shareTarget, false);
                } else {
                    viewModel.setRated(ReviewAdapter.ShareTarget.INSTAGRAM, enable);
                }
                break;
            }
            case TWITTER: {
                if (enable) {
                    if (!PackageUtils.isInstalled(getActivity(), "com.twitter.android")) {
                        viewModel.setRated(ReviewAdapter.ShareTarget.TWITTER, false);
                        CoreApplication.showToast(R.string.app_not_installed);
                        openPlayStore("com.twitter.android");
                        viewModel.setRated(shareTarget, false);
                    } else {
                        // Authorization is needed when either the stored user name is empty or
                        // there is no active session.
                        if (TextUtils.isEmpty(CoreApplication.instance.getPreferences().getString("twitter_user_name", null))
                                || TwitterCore.getInstance().getSessionManager().getActiveSession() == null) {
                            reviewTracker.authorize(getActivity(), new com.twitter.sdk.android.core.Callback<TwitterSession>() {
                                @Override
                                public void success(Result<TwitterSession> result) {
                                    CoreApplication.instance.getPreferences().edit().putString("twitter_user_name", result.data.getUserName()).apply();
                                    // Call our backend to connect social network.
                                    TwitterSession authSession = result.data;
                                    TwitterAuthToken authToken = authSession.getAuthToken();
                                    // The backend receives token and secret joined by "|", with
                                    // the Twitter user id.
                                    String token = authToken.token + "|" + authToken.secret;
                                    ApiClient.getInstance().getApi().connectToSocialNetwork(SocialNetwork.twitter, String.valueOf(authSession.getUserId()), token).enqueue(new Callback<Void>() {
                                        @Override
                                        public void onFailure(Call<Void> call, Throwable t) {
                                            Log.e("ReviewActionsFragment", "connectToSocialNetwork failure");
                                            viewModel.setRated(ReviewAdapter.ShareTarget.TWITTER, false);
                                            CoreApplication.showToast(R.string.error);
                                        }

                                        @Override
                                        public void onResponse(Call<Void> call, Response<Void> response) {
                                            response.isSuccessful();
                                            if (response.isSuccessful()) {
                                                // The backend confirmed the connection, so the
                                                // toggle stays on.
                                                viewModel.setRated(ReviewAdapter.ShareTarget.TWITTER, true);
                                            } else {
                                                Log.w("ReviewActionsFragment", "message: " + response.raw().message());
                                                // A rejected connection turns the toggle off and
                                                // shows the parsed error message when there is one.
                                                viewModel.setRated(ReviewAdapter.ShareTarget.TWITTER, false);
                                                ErrorResponse errorResponse = ErrorParser.parseError(response);
                                                if (errorResponse != null && errorResponse.getError() != null) {
                                                    CoreApplication.showToast(errorResponse.getError().getMessage());
                                                }
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void failure(TwitterException e) {
                                    viewModel.setRated(ReviewAdapter.ShareTarget.TWITTER, false);
                                    CoreApplication.showToast(e.getMessage());
                                }
                            });
                        }

                        // Set at once, even while authorization is still pending; the async
                        // failure paths above turn it off again.
                        viewModel.setRated(shareTarget, true);
                    }
                } else {
                    viewModel.setRated(shareTarget, enable);
                }
                break;
            }
        }
    }

    /**
     * Loads the user's offline places from the backend when no place is selected yet.
     */
    public void loadOfflinePlaces() {
        final Place place = viewModel.place.getValue();
        // Only fetched while no place is selected.
        if (place == null) {
            ApiClient.getInstance().getApi()
                    .getUserOfflinePlaces(CoreApplication.getCurrentUserId()).enqueue(new Callback<List<PlaceBackend>>() {
                @Override
                public void onResponse(Call<List<PlaceBackend>> call, Response<List<PlaceBackend>> response) {
                    if (response.isSuccessful()) {
                        List<PlaceBackend> placeBackendList = response.body();
                        final ArrayList<Long> autoSelectedIds = new ArrayList<>();
                        // All places are saved in one transaction; endTransaction runs in finally
                        // even when a save throws, and the transaction is marked successful only
                        // after every save.
                        DaoProvider.beginTransaction();
                        try {
                            for (PlaceBackend eachPlace : placeBackendList) {
                                PlaceStore.save(eachPlace, false);
                                // Auto-assigning the two first places.
                                if (autoSelectedIds.size() < 2) {
                                    autoSelectedIds.add(eachPlace.getLocal_id());
                                }
                            }
                            DaoProvider.setTransactionSuccessful();
                        }
                        finally {
                            DaoProvider.endTransaction();
                        }
                        // postValue is used because the callback is not assumed to run on the main
                        // thread.
                        viewModel.selectedIds.postValue(autoSelectedIds);
                    }
                }

                @Override
                public void onFailure(Call<List<PlaceBackend>> call, Throwable t) {
                    // Network failures are ignored, and so are unsuccessful responses; no
                    // selection is posted.
                    return;
                }
            });
        }
    }

//region Framework Callbacks

    /**
     * Let the callback manager process the Facebook API calls.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes, such as Instagram's 388, stop here.
        if (!FacebookSdk.isFacebookRequestCode(requestCode)) {
            return;
        }

        // A null intent or one without extras is ignored entirely.
        Bundle bundle = data != null ? data.getExtras() : null;
        if (bundle != null) {
            if ("com.facebook.platform.action.request.FEED_DIALOG".equals(bundle.getString("com.facebook.platform.protocol.PROTOCOL_ACTION")) && pendingShareCallback != null) {
                // The feed dialog has finished.
                pendingShareCallback.onComplete();
            }
            // Check for error on login
            if (bundle.containsKey("com.facebook.LoginFragment:Result")) {
                // Any login result re-enables posting; a non-OK result also turns Facebook sharing
                // off and skips the callback manager.
                adapter.postEnabled = true;
                adapter.notifyItemChanged(2);
                if (resultCode != Activity.RESULT_OK) {
                    viewModel.setRated(ReviewAdapter.ShareTarget.FACEBOOK, false);
                    CoreApplication.showToast(R.string.error);
                    return;
                }
            }

            if (callbackManager != null) {
                // Forwarded last so the Facebook SDK's own callbacks, such as the share dialog
                // result, receive the result.
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * The hosting activity must implement the callbacks.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the callbacks makes the attach fail with
        // ClassCastException.
        if (context instanceof ReviewActionsCallbacks) {
            callbacks = (ReviewActionsCallbacks) context;
        } else {
            throw new ClassCastException("activity must implement Callback");
        }
    }

    /**
     * Create the view for this fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = FragmentReviewActionsBinding.inflate(inflater, container, false);
        RecyclerView reviewActions = binding.reviewActions;
        // With no item animator, notifyItemChanged and notifyDataSetChanged redraw rows without
        // change animations.
        reviewActions.setItemAnimator(null);

        return binding.getRoot();
    }

    /**
     * Core initialisations.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Init the adapter.
        adapter = new ReviewAdapter(callbacks, this);

        // Init review sharing helpers.
        SharedInstance.getInstance();
        // The view model is fetched after the adapter exists, because each observer below writes
        // to or refreshes that adapter.
        viewModel = new ViewModelProvider(requireActivity()).get(ReviewViewModel.class);

        // Observers are bound to the view lifecycle, so they stop when the view is destroyed.
        viewModel.place.observe(getViewLifecycleOwner(), place -> { adapter.place = place; adapter.notifyDataSetChanged(); });
        // Runs after the place observer is registered, so a selected place skips the backend call.
        loadOfflinePlaces();

        viewModel.price.observe(getViewLifecycleOwner(), price -> { adapter.price = price; adapter.notifyDataSetChanged(); });

        viewModel.selectedIds.observe(getViewLifecycleOwner(), x -> adapter.notifyDataSetChanged());

        viewModel.forcedNewRating.observe(getViewLifecycleOwner(), x -> adapter.notifyDataSetChanged());

        viewModel.categoryRatings.observe(getViewLifecycleOwner(), x -> adapter.notifyDataSetChanged());

        viewModel.listener.observe(getViewLifecycleOwner(), o -> adapter.notifyDataSetChanged());
        // Init the adapter with a divider.
        final DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.smoke_bright_backdrop_divider));
        binding.reviewActions.addItemDecoration(divider);
        // The adapter is attached only after the observers are registered and the divider is
        // added.
        binding.reviewActions.setAdapter(adapter);

        // Must exist before the user toggles Twitter, since onSharingToggled calls authorize on
        // it.
        reviewTracker = new TwitterAuthClient();

        viewModel.intent.observe(getViewLifecycleOwner(), intent -> adapter.notifyDataSetChanged());

        // If Instagram or Facebook have already been activated.
        if (CoreApplication.instance.getPreferences().getBoolean("instagram_sharing_button", false) &&
                PackageUtils.isInstalled(getActivity(), "com.instagram.android")) {
            // Instagram is restored only when the saved flag is set and the app is still
            // installed.
            viewModel.setRated(ReviewAdapter.ShareTarget.INSTAGRAM, true);
        }
        // Facebook is restored only with a current SDK token, sharing not disabled and the saved
        // flag; refreshFacebookProfile then refreshes or logs in depending on the accessToken
        // field.
        if (AccessToken.getCurrentAccessToken() != null && !FacebookSharingState.isDisabled() && CoreApplication.instance.getPreferences().getBoolean("fb_sharing_button", false)) {
            refreshFacebookProfile(CoreApplication.instance.getPreferences().getBoolean("profile_modified", false));
            viewModel.setRated(ReviewAdapter.ShareTarget.FACEBOOK, true);
        }
        // Twitter is restored only with an active session and the saved flag set.
        if (TwitterCore.getInstance().getSessionManager().getActiveSession() != null && CoreApplication.instance.getPreferences().getBoolean("twitter_sharing_button", false)) {
            viewModel.setRated(ReviewAdapter.ShareTarget.TWITTER, true);
        }

        Runnable placesCleaner = new Runnable() {
            final Handler mHandler = new Handler(Looper.getMainLooper());
            final Runnable mTask = ReviewActionsBaseFragment.this::loadOfflinePlaces;

            @Override
            public void run() {
                // 'mHandler' will post 'mTask' to be run on the main UI thread
                mHandler.post(mTask);
            }
        };
        // The new thread only posts loadOfflinePlaces to the main looper, so it runs a second time
        // on the main thread after the current work; it again does nothing if a place has been
        // selected by then.
        Thread sendObservationsThread = new Thread(placesCleaner);
        sendObservationsThread.start();
    }

//endregion
}
