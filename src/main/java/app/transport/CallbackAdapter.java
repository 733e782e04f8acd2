/*
 * Routes callbacks from many unrelated listener interfaces to one stored target. Each method casts
 * target to the type its callback serves and acts on that object's fields, so an instance works
 * only through the interface that matches the object it was built with; a mismatch fails with
 * ClassCastException. The kind code is read only by onSuccess, where 7 selects the comment-feed
 * path and every other value the friend-request path. The largest method, send, posts a
 * gzip-compressed JSON log batch over HttpURLConnection and turns the outcome into a status code,
 * an optional redirect URL and a wait time.
 */
package app.transport;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.media.QueryTextHelper;
import android.text.Editable;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analytics.Analytics;

import app.network.ApiClient;

import app.history.HostFragment;
import app.profile.FeedFragment;
import app.ui.ViewCallback;

import async.Deferred;
import async.DeferredTask;

import bindings.IncludeBinding;

import androidx.collection.LongSparseArray;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.chip.ChipGroup;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.soltator.activities.AddPlaceActivity;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.settings.SettingsPreferenceFragment;
import com.soltator.views.PaginatedRecyclerView;
import com.soltator.workers.SendFriendActionWorker;

import config.SupportConfig;

import database.DaoProvider;

import databinding.ChipTabsBinding;
import bindings.ReviewInputBinding;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.EncodingException;

import eventlog.EventLogger;

import eventproxy.EventLoggerProxy;

import friends.FriendRequestAction;

import app.auth.ActionDispatcher;
import app.auth.Constants;
import app.auth.PriceAvailabilityHelper;
import app.auth.TextPatterns;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;


import com.google.android.datatransport.runtime.logging.Logging;

import maps.MapController;

import payload.LogBatch;
import payload.ResponseParser;
import payload.ServerResponse;

import provider.ConfigHolder;

import reports.CrashReport;
import reports.ReportUploader;

import screens.ResetTask;

import search.users.SearchUserAdapter;

import session.Session;
import session.SessionManager;

import store.FieldMap;

import support.SupportCallbacks;
import support.SupportForm;

import tasks.AccountHolder;
import tasks.CompleteListener;
import tasks.FailureListener;
import tasks.TaskContinuation;

import ui.ListHelper;

import usercards.UserCardHelper;

import soltator.web.app.R;

public final class CallbackAdapter implements
        EventLogger, CompleteListener, FailureListener, TaskContinuation, ViewCallback,
        MapController.ClickListener,
        ActionDispatcher.Listener, UserCardHelper.Listener,
        ChipGroup.OnCheckedChangeListener, PaginatedRecyclerView.OnLoadMoreListener,
        ListHelper.Callback, SwipeRefreshLayout.OnRefreshListener,
        PriceAvailabilityHelper.PriceAvailabilityCallback, SupportForm.CaseListener,
        Preference.OnPreferenceClickListener, ui.SurveyAdapter.SurveyListener {
    /**
     * Discriminator read only by onSuccess: 7 picks the comment-feed branch, and any other value
     * the friend-request branch.
     */
    public final int kind;
    /**
     * Object that every callback casts to its own expected type; it is set once in the constructor
     * and never replaced.
     */
    public final Object target;

    /**
     * Target and kind are stored as given; nothing here checks that target has the type the later
     * callbacks cast it to.
     */
    public CallbackAdapter(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onRefresh() {
        ResetTask resetTask = (ResetTask) this.target;
        resetTask.listView.setDescendantFocusability(393216);
        // A swipe that does not leave the list in its refresh state triggers no reload.
        if (resetTask.listView.isInRefreshState()) {
            resetTask.reload();
        }
    }

    /**
     * Forwards the search adapter's data change to its parent adapter so the enclosing list
     * redraws.
     */
    @Override
    public void onDataChanged() {
        ((SearchUserAdapter) this.target).parentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResult(final PriceAvailabilityResponse response) {
        final HostFragment host = (HostFragment) this.target;
        // A null response yields an empty map instead of leaving old prices in place, so
        // refreshPrices always receives a non-null map.
        host.owner.vintagePrices = ((response != null) ? response.vintages : new HashMap<>());
        host.owner.refreshPrices();
    }

    @Override
    public void logEvent(final String name, final Bundle bundle) {
        // Plain delegation to the proxy's wrapped logger; name and bundle pass through unchanged.
        final EventLoggerProxy proxy = (EventLoggerProxy) this.target;
        proxy.logger.logEvent(name, bundle);
    }

    @Override
    public void openSupportCase(final Map map) {
        final Activity activity = (Activity) this.target;
        List<String> fieldNames = SupportForm.FIELD_NAMES;
        FieldMap fields = new FieldMap(map);
        long toSeconds = TimeUnit.DAYS.toSeconds(1L);
        // Support config for a fixed help URL and form name, carrying the caller's fields and a
        // duration of one day, which TimeUnit converts to 86400 seconds.
        SupportConfig supportConfig = new SupportConfig("https://help.example/support", "New_App_Form_Case", null,
                toSeconds, false, fields, null, null, null);
        SessionManager sessionManager = SessionManager.getInstance(activity);
        // The new config is installed before any old session is closed and a new one is opened, so
        // openSession below runs with it in place.
        sessionManager.configHolder = new ConfigHolder(supportConfig);
        Session session = sessionManager.session;
        // Any open session is closed and cleared first, so the manager holds no session when
        // openSession is called.
        if (session != null) {
            session.close();
            sessionManager.session = null;
        }
        Deferred<Session> deferredSession = SessionManager.getInstance(activity).openSession();
        // The session result is delivered to SupportCallbacks bound to this activity; the cast
        // assumes openSession returns a DeferredTask.
        SupportCallbacks callbacks = new SupportCallbacks(activity, 0);
        ((DeferredTask) deferredSession).addListener(callbacks);
    }

    /**
     * Takes a TransportBackend.Request and returns a TransportBackend.Response. IOException can
     * still escape from opening the connection, reading the response code, parsing the body or
     * building a redirect URL.
     */
    @Override
    public Object send(Object input) throws IOException {
        // The request supplies the URL, an optional API key and the body; the backend supplies the
        // read timeout and the encoder.
        TransportBackend backend = (TransportBackend) this.target;
        TransportBackend.Request request = (TransportBackend.Request) input;
        Objects.requireNonNull(backend);
        Logging.d("CctTransportBackend", "Making request to: %s", request.url);
        HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
        // Connect timeout is fixed at 30 seconds, while the read timeout comes from the backend.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.readTimeout);
        connection.setDoOutput(true);
        // Redirects are not followed here; a 301, 302 or 307 goes back to the caller with its
        // Location instead.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.3"));
        // The body is gzip-compressed below, and the Accept-Encoding header allows a gzip reply,
        // which is unpacked later.
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        final String apiKey = request.apiKey;
        // The API key header is sent only when the request carries a key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Closing the gzip stream at the end of this block writes its trailer before the response
        // code is requested.
        try (OutputStream outputStream = connection.getOutputStream();
                OutputStream stream = new GZIPOutputStream(outputStream)) {
            DataEncoder encoder = backend.encoder;
            LogBatch body = request.body;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
            encoder.encode(body, writer);
        } catch (ConnectException | UnknownHostException e) {
            Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new TransportBackend.Response(500, null, 0L);
        } catch (EncodingException | IOException e) {
            Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new TransportBackend.Response(400, null, 0L);
        }
        int responseCode = connection.getResponseCode();
        Log.isLoggable("CctTransportBackend", Log.DEBUG);
        connection.getHeaderField("Content-Type");
        Log.isLoggable("CctTransportBackend", Log.DEBUG);
        connection.getHeaderField("Content-Encoding");
        Log.isLoggable("CctTransportBackend", Log.DEBUG);
        // Only the three redirect codes skip to the Location branch; any other non-200 code, for
        // example 404, returns at once with no URL and zero wait.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return new TransportBackend.Response(responseCode, null, 0L);
            }
            // The reply body is unzipped only when the server's Content-Encoding is exactly gzip.
            try (InputStream inputStream = connection.getInputStream();
                    InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                            ? new GZIPInputStream(inputStream)
                            : inputStream) {
                // Only the parsed wait time is kept from the body, and it becomes the third field
                // of the response.
                long waitMillis = ((ServerResponse) ResponseParser.parse(
                        new BufferedReader(new InputStreamReader(stream)))).waitMillis;
                return new TransportBackend.Response(responseCode, null, waitMillis);
            }
        }
        // The redirect target is parsed into a URL; a missing or malformed Location makes the URL
        // constructor throw out of send.
        String location = connection.getHeaderField("Location");
        return new TransportBackend.Response(responseCode, new URL(location), 0L);
    }

    @Override
    public void addMarker(LatLng latLng) {
        AddPlaceActivity addPlaceActivity = (AddPlaceActivity) this.target;
        int requestCode = AddPlaceActivity.REQUEST_CODE;
        Constants.hideKeyboard(addPlaceActivity.getApplicationContext(), addPlaceActivity.nameInput);
        addPlaceActivity.markerPlaced = true;
        // Clearing the map before showing the new marker means each tap replaces the marker this
        // path placed earlier.
        addPlaceActivity.map.clearMap();
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(latLng.latitude, latLng.longitude));
        com.google.android.gms.maps.model.BitmapDescriptor markerIcon = addPlaceActivity.markerIcon;
        // Without a custom icon the marker keeps its default look.
        if (markerIcon != null) {
            markerOptions.icon(markerIcon);
        }
        addPlaceActivity.map.showMarker(markerOptions);
        // Stored coordinates are used for the camera move below and remain on the activity for
        // later use.
        addPlaceActivity.latitude = latLng.latitude;
        addPlaceActivity.longitude = latLng.longitude;
        // Save is enabled only when name and address are both non-blank after trimming; this path
        // never disables it.
        if (addPlaceActivity.nameInput.getText().toString().trim().length() > 0 && addPlaceActivity.addressInput.getText().toString().trim().length() > 0) {
            addPlaceActivity.saveButton.setEnabled(true);
        }
        // Camera centres on the stored position at zoom level 15.
        addPlaceActivity.map.animateTo(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(addPlaceActivity.latitude, addPlaceActivity.longitude), 15.0f));
    }

    @Override
    public void onCheckedChanged(ChipGroup chipGroup, int checkedId) {
        DecimalReviewFragment decimalReviewFragment = (DecimalReviewFragment) this.target;
        LongSparseArray<String> priceMap = DecimalReviewFragment.DRAFT_CACHE;
        Analytics.AnalyticsEvent analyticsEvent = Analytics.AnalyticsEvent.WINE_RATING_ACTION;
        // Returns early when the fragment is not added, before its child fragment manager is
        // touched.
        if (!decimalReviewFragment.isAdded()) {
            return;
        }
        FragmentManager childFragmentManager = decimalReviewFragment.getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
        // -1 means no chip is selected: the actions panel is shown and the tab bar is cleared to
        // match. Any selection hides the actions panel.
        if (-1 == chipGroup.getCheckedChipId()) {
            transaction.show(decimalReviewFragment.actionsFragment);
            ((ChipTabsBinding) decimalReviewFragment.binding.tabsBar).tabGroup.check(-1);
        } else {
            transaction.hide(decimalReviewFragment.actionsFragment);
        }
        decimalReviewFragment.updateGuideline();
        ((MotionLayout) decimalReviewFragment.binding.motionRoot).transitionToState(R.id.state_collapsed);
        // Flavour handling is skipped entirely when that fragment is absent, but the mentions
        // fragment below is used without a null check.
        if (decimalReviewFragment.flavourFragment != null) {
            // Chip ids are read from the chips include and then mirrored onto the separate tab
            // bar, so both chip groups show the same selection.
            if (((ChipTabsBinding) ((IncludeBinding) decimalReviewFragment.binding.chipsInclude).content).flavoursChip.getId() == chipGroup.getCheckedChipId()) {
                transaction.show(decimalReviewFragment.flavourFragment);
                // The keyboard is hidden only when an activity is available to supply the input
                // method service.
                if (decimalReviewFragment.getActivity() != null) {
                    ((InputMethodManager) decimalReviewFragment.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(((ReviewInputBinding) decimalReviewFragment.binding.inputContainer).reviewText.getWindowToken(), 0);
                }
                ChipTabsBinding tabs = (ChipTabsBinding) decimalReviewFragment.binding.tabsBar;
                tabs.tabGroup.check(tabs.flavoursChip.getId());
                Analytics.getInstance().track(analyticsEvent, "Type", "Flavours tab");
            } else {
                // Any other selection hides the flavours panel and brings the keyboard back.
                transaction.hide(decimalReviewFragment.flavourFragment);
                decimalReviewFragment.showKeyboard();
            }
        }
        // The mention chip activates the mentions panel and adds an at sign only when the text
        // does not already end with one. For example, text "Great" ends in 't', so insertText
        // runs, while "Hi @" is left alone.
        if (((ChipTabsBinding) ((IncludeBinding) decimalReviewFragment.binding.chipsInclude).content).mentionChip.getId() == chipGroup.getCheckedChipId()) {
            decimalReviewFragment.mentionsFragment.setActive(true);
            transaction.show(decimalReviewFragment.mentionsFragment);
            boolean hasAt = false;
            // An empty text makes charAt(-1) throw, which leaves hasAt false, so an at sign is
            // inserted.
            try {
                final Editable text = ((ReviewInputBinding) decimalReviewFragment.binding.inputContainer).reviewText.getText();
                hasAt = (text.charAt(text.length() - 1) == '@');
            }
            catch (final Exception ex) {
                // an empty text has no last character
            }
            if (!hasAt) {
                TextPatterns.getInstance().insertText(((ReviewInputBinding) decimalReviewFragment.binding.inputContainer).reviewText, 512, "@", false);
            }
            decimalReviewFragment.showKeyboard();
            ChipTabsBinding tabs = (ChipTabsBinding) decimalReviewFragment.binding.tabsBar;
            tabs.tabGroup.check(tabs.mentionChip.getId());
            Analytics.getInstance().track(analyticsEvent, "Type", "Mention someone tab");
        } else {
            transaction.hide(decimalReviewFragment.mentionsFragment);
        }
        // All shows and hides from this handler are applied together in one commit.
        transaction.commit();
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        final SettingsPreferenceFragment settingsPreferenceFragment = (SettingsPreferenceFragment) this.target;
        final Integer position = SettingsPreferenceFragment.cachedPosition;
        Objects.requireNonNull(settingsPreferenceFragment);
        // Opens the ranking page for the country code from ApiClient; returning true marks the
        // click as handled.
        settingsPreferenceFragment.openUrl("https://app.example/ranking?country=" + ApiClient.getCountryCode());
        return true;
    }

    @Override
    public void onComplete(final AccountHolder accountHolder) {
        // The account holder argument is not read here.
        final com.google.firebase.messaging.c_2.a_2 pending = (com.google.firebase.messaging.c_2.a_2) this.target;
        int value = com.google.firebase.messaging.b_2.b;
        pending.a();
    }

    @Override
    public void onLoadMore() {
        FeedFragment feedFragment = (FeedFragment) this.target;
        // The next page is requested from the last seen activity id, and only while the paging
        // state reports more pages; otherwise the call does nothing.
        if (feedFragment.pagingState.hasMore()) {
            feedFragment.loadActivities(feedFragment.lastActivityId);
        }
    }

    @Override
    public void onSuccess() {
        // Kind decides how target is cast, so it must match the object passed to the constructor.
        switch (this.kind) {
            case 7:
                CommentFeedActivity commentFeedActivity = (CommentFeedActivity) this.target;
                int requestCode = CommentFeedActivity.REQUEST_CODE;
                Objects.requireNonNull(commentFeedActivity);
                // Inserts an at sign into the comment box and focuses it to start a mention.
                TextPatterns.getInstance().insertText(commentFeedActivity.commentInput, 512, "@", false);
                commentFeedActivity.commentInput.requestFocus();
                return;

            default:
                FriendRequestAction action = (FriendRequestAction) this.target;
                Objects.requireNonNull(action);
                SendFriendActionWorker.Action friendAction;
                // Authorized visibility turns this into a sent request (status pending, action
                // REQUESTED); any other visibility withdraws it (status none, action UNREQUEST).
                if (UserVisibility.authorized.equals(action.friend.getVisibility())) {
                    action.friend.setRequest_status(RequestStatusType.pending);
                    friendAction = SendFriendActionWorker.Action.REQUESTED;
                } else {
                    action.friend.setRequest_status(RequestStatusType.none);
                    friendAction = SendFriendActionWorker.Action.UNREQUEST;
                }
                // The action is queued by the friend's id, and the friend, updated with the new
                // status and screen 2, is then saved locally with insertOrReplace.
                SendFriendActionWorker.enqueue(action.friend.getFriend_soltatorId(), friendAction);
                action.friend.setScreen(2);
                DaoProvider.getUsersFbFriendsDao().insertOrReplace(action.friend);
                return;
        }
    }

    /**
     * Returns a Boolean. It is true when the task succeeded, whether or not the report file could
     * be deleted, and false with a warning when the task failed.
     */
    @Override
    public Object then(final AccountHolder accountHolder) {
        Objects.requireNonNull((ReportUploader) this.target);
        boolean enqueued;
        if (accountHolder.isSuccessful()) {
            // The result is cast to CrashReport, and only its file is acted on.
            CrashReport report = (CrashReport) accountHolder.getResult();
            report.getSessionId();
            Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
            File file = report.getFile();
            // A failed delete is only logged; the result still counts as enqueued.
            if (file.delete()) {
                file.getPath();
                Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
            } else {
                Log.w("FirebaseCrashlytics",
                        QueryTextHelper.builder("Crashlytics could not delete report file: ").append(file.getPath()).toString(), null);
            }
            enqueued = true;
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", accountHolder.getException());
            enqueued = false;
        }
        return enqueued;
    }

    @Override
    public void onFailure(Exception e) {
        // Passes the target and the exception to a static handler on RemoteConfigManager.
        RemoteConfigManager.b((RemoteConfigManager) this.target, e);
    }
}
