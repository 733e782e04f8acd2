/*
 * Gives many single-method callbacks one home: each instance wraps one target object, and every
 * interface method casts that target to the type it expects before acting on it. There is no kind
 * selector, so an instance works only for the callbacks whose cast matches its target, and any
 * other one throws ClassCastException. The callbacks cover list refreshes, order option selection,
 * event-store cleanup, vintage lookup, map and email intents, comment posting and editing, and
 * task continuations that turn a registration reply into a token string or an IOException.
 */
package app.callbacks2;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.preference.Preference;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.play.core.assetpacks.DeviceHelper;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseWineListActivity;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.InfoActivity;
import com.soltator.checkout.activities.CheckoutSection;
import com.soltator.checkout.activities.OrderSummaryBaseActivity;
import com.soltator.databasemanager.othermodels.ActivityVerb;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.fragments.MerchantFilterStore;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.restmanager.jsonModels.CommentBasic;
import com.soltator.retrofit.TopListInclude;
import com.soltator.settings.SettingsPreferenceFragment;
import com.soltator.usercorrections.fragments.SearchVintageResultsHolder;
import com.soltator.usercorrections.fragments.VintageResultsCallback;
import com.soltator.views.AnimationUtils;
import com.soltator.views.ClickSpan;

import adapters.OptionListAdapter;
import app.auth.ActionDispatcher;
import app.auth.Constants;
import app.auth.TextHelper;
import app.auth.TextPatterns;
import app.auth.ToastHelper;
import app.callbacks.CommentEditCallback;
import app.callbacks.CommentPostCallback;
import l3.l_2;
import app.profile.ProfileFragment2;
import tasks.TaskRunnable;
import app.vintage.cards.WineryMapCard;
import usercards.UserCardHelper;
import corrections.VintageSearch;
import database.DaoProvider;
import encoding.Encoding;
import eventstore.EventStore;
import eventstore.MetricsStore;
import installations.InstallationToken;
import app.di.KeyValueStorage;
import maps.MapController;
import messaging.RegistrationClient;
import orders.OrderItem;
import orders.OrderRequest;
import reactive.ValueConsumer;
import reporting.ReportBridge;
import reporting.ScheduledCallback;
import app.network.ApiClient;
import submit.SubmitController;
import sync.Guard;
import tasks.AccountHolder;
import tasks.FailureListener;
import tasks.SuccessContinuation;
import tasks.TaskContinuation;
import tasks.TaskFactory;
import analytics.Analytics;
import ui.UserDiffAdapter;
import ui.UserListLoader;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import soltator.web.app.R;

/**
 * Adapter whose meaning comes entirely from the runtime type of target; construct it with the
 * object that the intended callback method casts to.
 */
public final class ViewCallbackAdapter implements
        Guard.Section,
        EventStore.DbFunction,
        FailureListener,
        TaskContinuation,
        SuccessContinuation,
        TextHelper.Listener,
        ActionDispatcher.SuccessCallback,
        ClickSpan.OnClickListener,
        UserCardHelper.Listener,
        MapController.OnMapClickListener,
        CheckoutSection.Listener,
        OrderRequest.Listener,
        UserListLoader.Listener,
        MerchantFilterStore.MerchantFilterCallback,
        ValueConsumer,
        Preference.OnPreferenceClickListener,
        VintageSearch.Listener,
        // The review's recent people list (app.ui.ItemClickListener kind 2)
        ui.RecentPeopleAdapter.OnPersonClickListener {

    /**
     * The single context object; it is never reassigned, and each method reads it through its own
     * cast.
     */
    public final Object target;

    public ViewCallbackAdapter(Object obj) {
        this.target = obj;
    }

    /**
     * Redraws the whole user list on any data change, with no item-level diffing.
     */
    @Override
    public void onDataChanged() {
        UserDiffAdapter adapter = (UserDiffAdapter) this.target;
        androidx.recyclerview.widget.DiffUtil.ItemCallback<User> diffCallback = UserDiffAdapter.DIFF_CALLBACK;
        adapter.notifyDataSetChanged();
    }

    /**
     * When an option is selected, the activity's stored selected item is highlighted if the
     * options list contains it; an index of -1 leaves the current selection alone. When nothing is
     * selected, the first option is chosen. The list is refreshed in both cases.
     */
    @Override
    public void onOrderUpdated(OrderRequest request, boolean selected) {
        OrderSummaryBaseActivity activity = (OrderSummaryBaseActivity) this.target;
        if (selected) {
            OptionListAdapter optionsAdapter = activity.optionsAdapter;
            OrderItem shopReviewItem = activity.selectedItem;
            int indexOf = optionsAdapter.items.indexOf(shopReviewItem);
            if (indexOf >= 0) {
                optionsAdapter.select(indexOf);
            }
        } else {
            activity.optionsAdapter.select(0);
        }
        activity.optionsAdapter.notifyDataSetChanged();
    }

    /**
     * Runs inside an event-store transaction on the given database: it removes every dropped-event
     * record, then stamps the current clock time as the last metrics upload; the null return only
     * satisfies the function type.
     */
    @Override
    public Object apply(Object value) {
        EventStore eventStore = (EventStore) this.target;
        SQLiteDatabase database = (SQLiteDatabase) value;
        Encoding encoding = EventStore.ENCODING;
        Objects.requireNonNull(eventStore);
        database.compileStatement("DELETE FROM log_event_dropped").execute();
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.getTime()).execute();
        return null;
    }

    /**
     * runOnUiThread runs the TaskRunnable at once when called on the main thread and otherwise
     * queues it there, so the received text is always handled on the UI thread.
     */
    @Override
    public void onMessageReceived(String text) {
        BaseWineListActivity activity = (BaseWineListActivity) this.target;
        int requestCode = BaseWineListActivity.REQUEST_CODE;
        Objects.requireNonNull(activity);
        activity.runOnUiThread(new TaskRunnable(activity, text, 4));
    }

    /**
     * A vintage already in the local database completes at once with onLoaded(false); otherwise a
     * progress view is shown and details are fetched, and VintageResultsCallback receives the
     * response.
     */
    @Override
    public void onVintageSelected(SubmitController.LoadCallback callback, Long vintageId, boolean extended) {
        SearchVintageResultsHolder searchVintageResultsHolder = (SearchVintageResultsHolder) this.target;
        Objects.requireNonNull(searchVintageResultsHolder);
        if (DaoProvider.getVintageDao().load(vintageId) == null) {
            // The two requests are the same except for the trailing true that the extended call
            // adds; the stored state preference is sent as null when absent.
            AnimationUtils.showView(searchVintageResultsHolder.fragment.progressView);
            (extended  ? ApiClient.getInstance().getService().getVintageDetails(String.valueOf(vintageId), true, TopListInclude.reference, true, null, null, CoreApplication.instance.getPreferences().getString("pref_key_state", null), true)  : ApiClient.getInstance().getService().getVintageDetails(String.valueOf(vintageId), true, TopListInclude.reference, true, null, null, CoreApplication.instance.getPreferences().getString("pref_key_state", null))).enqueue(new VintageResultsCallback(searchVintageResultsHolder, callback));
        } else {
            callback.onLoaded(false);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        WineryMapCard card = (WineryMapCard) this.target;
        Winery winery = card.winery;
        // Needs a winery with a non-null, non-zero longitude; latitude is not checked. For
        // latitude 44.5, longitude -0.5 and the name "Two Oaks", the URI built is
        // geo:44.5,-0.5?q=Two%20Oaks.
        if (winery != null && winery.getLongitude() != null && card.winery.getLongitude().doubleValue() != 0.0d) {
            Uri uri = Uri.parse(android.support.v4.media.QueryTextHelper.builder("geo:").append(card.winery.getLatitude()).append(",")
                    .append(card.winery.getLongitude()).append("?q=").append(Uri.encode(card.winery.getName())).toString());
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // Restricting the intent to the Google Maps package means the resolveActivity check
            // below returns null when that app is missing, and then the tap does nothing rather
            // than throwing.
            intent.setPackage("com.google.android.apps.maps");
            if (intent.resolveActivity(card.context.getPackageManager()) != null) {
                card.context.startActivity(intent);
            }
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SettingsPreferenceFragment fragment = (SettingsPreferenceFragment) this.target;
        Integer defaultId = SettingsPreferenceFragment.DEFAULT_ID;
        Objects.requireNonNull(fragment);
        fragment.openUrl("https://www.wineapp.example/privacy?country=" + ApiClient.getCountryCode());
        // Returning true tells the preference framework that the click was handled.
        return true;
    }

    @Override
    public void onClick(View view) {
        InfoActivity activity = (InfoActivity) this.target;
        int requestCode = InfoActivity.REQUEST_CODE;
        Objects.requireNonNull(activity);
        Intent intent = new Intent("android.intent.action.SEND");
        // The message/rfc822 type limits the chooser to apps that handle email; the address and
        // subject come from string resources.
        intent.setType("message/rfc822");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{activity.getString(R.string.feedback_email_address)});
        intent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.feedback_email_subject));
        Intent createChooser = Intent.createChooser(intent, String.format(activity.getString(R.string.email_pattern_nine)));
        createChooser.setFlags(268435456);
        activity.startActivity(createChooser);
    }

    /**
     * Sends the failure message, which may be null, to the scheduled callback's listener on that
     * callback's own executor; target must be a ScheduledCallback.
     */
    @Override
    public void onFailure(Exception error) {
        ReportBridge.Callback callback = (ReportBridge.Callback) this.target;
        String message = error.getMessage();
        ScheduledCallback scheduledCallback = (ScheduledCallback) callback;
        scheduledCallback.executor.execute(new l_2(scheduledCallback.listener, message, 2));
    }

    /**
     * Posting a new comment or saving an edit is chosen by whether the activity holds an editing
     * comment; both paths clear focus and hide the keyboard first, and a blank trimmed text sends
     * nothing.
     */
    @Override
    public void onSuccess() {
        CommentFeedActivity activity = (CommentFeedActivity) this.target;
        activity.commentInput.clearFocus();
        Constants.hideKeyboard(activity, activity.commentInput);
        CommentBasic commentBasic = activity.editingComment;
        if (commentBasic == null) {
            String commentText = activity.commentInput.getText().toString().trim();
            if (!TextUtils.isEmpty(commentText)) {
                if (DeviceHelper.isOnline()) {
                    activity.storage.track(Analytics.AnalyticsEvent.HOME_ACTIVATIONS_COMMENTS);
                    ActivityItemBase activityItemBase = activity.activityItem;
                    // The first-review property applies only when the commented item is a review.
                    if (activityItemBase != null && activityItemBase.verb == ActivityVerb.reviewed) {
                        KeyValueStorage newActivityPreferences = activity.storage;
                        String userId = Long.toString(CoreApplication.getCurrentUserId());
                        String tag = Constants.TAG;
                        if (!userId.equals(CoreApplication.getCurrentUserId())) {
                            String key = CoreApplication.getCurrentUserId() + activity.getString(R.string.has_commented_first_review);
                            // The per-user key defaults to true when absent; once the user
                            // property is set, putFlag receives the same key with false.
                            if (CoreApplication.instance.getPreferences().getBoolean(key, true)) {
                                newActivityPreferences.setUserProperty(activity.getString(R.string.has_commented_first_review), Boolean.TRUE);
                                androidx.core.widget.FlagPreferences.putFlag(CoreApplication.instance, key, false);
                            }
                        }
                    }
                    ApiClient.getInstance().getService().postActivityComment(activity.activityId, TextPatterns.getInstance().encode(commentText)).enqueue(new CommentPostCallback(activity));
                } else {
                    ToastHelper.show(activity, R.string.not_online_message);
                }
            }
        } else {
            // An edit sends the activity item's id together with the comment id and records no
            // analytics event.
            long commentId = commentBasic.id;
            String commentText = activity.commentInput.getText().toString().trim();
            if (!TextUtils.isEmpty(commentText)) {
                if (DeviceHelper.isOnline()) {
                    ApiClient.getInstance().getService().editActivityComment(activity.activityItem.id, commentId, TextPatterns.getInstance().encode(commentText)).enqueue(new CommentEditCallback(activity));
                } else {
                    ToastHelper.show(activity, R.string.not_online_message);
                }
            }
        }
    }

    /**
     * Ignores the installation token it is given, apart from the cast, and returns an
     * already-completed task holding the target fetch response.
     */
    @Override
    public AccountHolder then(Object obj) {
        com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse response = (com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse) this.target;
        InstallationToken token = (InstallationToken) obj;
        int[] backoff = com.google.firebase.remoteconfig.internal.ConfigFetchHandler.BACKOFF_TIME_DURATIONS_IN_MINUTES;
        return TaskFactory.forResult(response);
    }

    /**
     * Turns a registration reply bundle into a string: registration_id wins, unregistered is the
     * fallback, and otherwise the error field becomes an IOException, with RST mapped to
     * INSTANCE_ID_RESET and a missing field giving SERVICE_NOT_AVAILABLE.
     */
    @Override
    public Object then(AccountHolder task) {
        try {
            Objects.requireNonNull((RegistrationClient) this.target);
            // getResult rethrows a task failure of type IOException directly, so such failures
            // reach the caller unchanged.
            Bundle bundle = (Bundle) task.getResult(IOException.class);
            if (bundle == null) {
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            String string = bundle.getString("registration_id");
            if (string == null) {
                string = bundle.getString("unregistered");
                if (string == null) {
                    String error = bundle.getString("error");
                    if ("RST".equals(error)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    }
                    if (error != null) {
                        throw new IOException(error);
                    }
                    // A bundle with none of the three fields is logged in full, with a stack
                    // trace, before being reported as unavailable.
                    Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
            }
            return string;
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves unwrapped; writing throw here lets Java's flow
            // rules see that the catch block ends.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Passes the emitted value to setupBands as a raw List, so its element type is not checked
     * here.
     */
    @Override
    public void accept(Object value) {
        ProfileFragment2 fragment = (ProfileFragment2) this.target;
        ProfileFragment2.setupBands(fragment, (List) value);
    }

    /**
     * Guarded section that returns the metrics store's loaded metrics to whoever runs it.
     */
    @Override
    public Object execute() {
        return ((MetricsStore) this.target).loadMetrics();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never fails; the RuntimeException return
        // type exists only so callers can write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
