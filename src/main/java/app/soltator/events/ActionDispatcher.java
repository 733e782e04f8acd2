/*
 * One class serves many callback interfaces by holding an untyped target and, for one callback, an
 * integer kind. Each callback casts the target to the type it expects and forwards the event to
 * it. A caller must therefore build each instance with a target that matches the callback it will
 * be registered for, or the cast fails with ClassCastException when the event fires. The callbacks
 * cover list refresh, failing stored events from a cursor, attaching a permission session, wiring
 * a Crashlytics analytics listener, opening a terms page, allowing a follower, applying a fetched
 * remote config and passing on a sign-in token.
 */
package app.soltator.events;

import android.app.Activity;
import android.database.Cursor;
import android.util.Log;

import androidx.preference.Preference;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.BaseWineListActivity;
import com.soltator.settings.SettingsPreferenceFragment;
import com.soltator.workers.SendFriendActionWorker;

import abt.AbtException;
import app.network.ApiClient;
import breadcrumbs.ListenerGroup;
import breadcrumbs.TimedSender;
import compat.AnalyticsBridge;
import configcache.CacheFile;
import configcache.FetchedConfig;
import configtasks.ConfigFetchTask;
import connector.AnalyticsConnector;
import crashanalytics.CrashlyticsListener;
import crashanalytics.CrashlyticsRegistrar;
import database.DaoProvider;
import deferred.DeferredProvider;
import deferred.DeferredRegistrar;
import events.WineListEvent;
import friends.FriendHolder;
import app.callbacks.ViewHolderBinding;
import helpers.AuthState;
import helpers.RequestHelper;
import logging.EventStatus;
import permissions.Permissions;
import sessions.PermissionSession;
import signin.SignInResult;
import tasks.AccountHolder;
import tasks.SuccessListener;
import tasks.TaskContinuation;
import tasks.TaskFactory;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

public final class ActionDispatcher implements EventsDatabase.RowProcessor, DeferredRegistrar.Registrant, TaskContinuation, SwipeRefreshLayout.OnRefreshListener, RequestHelper.Listener, SuccessListener, Permissions.Listener, Preference.OnPreferenceClickListener {
    /**
     * Read only by onRefresh, where 3 treats the target as a wine list activity and any other
     * value as a paging view binding.
     */
    public final int kind;
    /**
     * Receiver for every callback; its runtime type must match the type the invoked callback casts
     * it to.
     */
    public final Object target;

    public ActionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onRefresh() {
        switch (kind) {
            // Kind 3 does not reload anything itself; it only posts a fresh WineListEvent on the
            // activity's event bus.
            case 3 -> {
                BaseActivity activity = (BaseWineListActivity) target;
                int i = BaseWineListActivity.REQUEST_CODE;
                activity.eventBus.post(new WineListEvent());
            }
            default -> {
                ViewHolderBinding baseGenericGalleyFragment = (ViewHolderBinding) target;
                // The pager is reset before page 0 is requested, so the reload starts from the
                // beginning rather than after the last loaded page.
                baseGenericGalleyFragment.pager.reset();
                baseGenericGalleyFragment.loadNextPage(0);
            }
        }
    }

    /**
     * Walks the cursor row by row, reading column 0 as the event id and column 1 as a string
     * passed into markFailed, and marks each row failed with reason MESSAGE_TOO_OLD. An empty
     * cursor marks nothing, and the result is always null.
     */
    @Override
    public Object apply(Object obj) {
        var h = (EventsDatabase) target;
        var c = (Cursor) obj;
        Objects.requireNonNull(h);
        while (c.moveToNext()) {
            final int eventId = c.getInt(0);
            String target = c.getString(1);
            h.markFailed(eventId, EventStatus.Reason.MESSAGE_TOO_OLD, target);
        }
        return null;
    }

    @Override
    public void onSession(PermissionSession permissionSession) {
        // The target must be an Activity; the session is attached to it.
        var activity = (Activity) target;
        var permissions = Permissions.PERMISSIONS;
        permissionSession.attach(activity);
    }

    /**
     * Takes the analytics connector from the provider and registers a Crashlytics listener under
     * origin "clx". If that returns null, it retries under "crash" and, when the retry works,
     * warns that the analytics SDK should be updated.
     */
    @Override
    public void register(DeferredProvider provider) {
        var registrar = (CrashlyticsRegistrar) this.target;
        Objects.requireNonNull(registrar);
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
        AnalyticsConnector analyticsConnector = (AnalyticsConnector) provider.get();
        var bridge = new AnalyticsBridge(analyticsConnector);
        var listener = new CrashlyticsListener();
        AnalyticsConnector.Registration registration = analyticsConnector.register("clx", listener);
        if (registration == null) {
            Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
            registration = analyticsConnector.register("crash", listener);
            if (registration != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        // Only with a registration are a receiver and logger wired; the logger is a TimedSender
        // over the bridge, configured with 500 milliseconds.
        if (registration != null) {
            Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
            var listenerGroup = new ListenerGroup();
            var timedSender = new TimedSender(bridge, 500, TimeUnit.MILLISECONDS);
            // Under the registrar's lock, the listeners it has queued so far are copied into one
            // group. The same group and sender then go to both the new listener and the registrar,
            // so those queued listeners receive the events.
            synchronized (registrar) {
                for (listeners.Listener listener2 : registrar.pendingListeners) {
                    listenerGroup.add(listener2);
                }
                listener.receiver = listenerGroup;
                listener.logger = timedSender;
                registrar.receiver = listenerGroup;
                registrar.logger = timedSender;
            }
            return;
        }
        // Reached only when both registrations returned null; nothing is wired in that case.
        Log.w("FirebaseCrashlytics", "Could not register Firebase Analytics listener; a listener is already registered.", null);
    }

    /**
     * Opens the terms page with the current country code from ApiClient appended as a query
     * parameter, and returns true to mark the click as handled.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        var f = (SettingsPreferenceFragment) target;
        Integer i2 = SettingsPreferenceFragment.REQUEST_CODE;
        Objects.requireNonNull(f);
        f.openUrl("https://www.wineshop.example/terms-of-sale?country=" + ApiClient.getCountryCode());
        return true;
    }

    /**
     * Accepts a follower in this order: it clears the pending request flag, queues an ALLOW action
     * for the friend's id, moves the friend to screen 2, stores the record by insert-or-replace
     * and finally refreshes the host.
     */
    @Override
    public void onSuccess() {
        var h = (FriendHolder) target;
        h.friend.setIs_following(h.friend.getIs_following());
        h.friend.setFollower_request_status(false);
        SendFriendActionWorker.enqueue(h.friend.getFriend_soltatorId(), SendFriendActionWorker.Action.ALLOW);
        h.friend.setScreen(2);
        DaoProvider.getUsersFbFriendsDao().insertOrReplace(h.friend);
        h.host.refresh();
    }

    /**
     * Returns true when the task succeeded and false otherwise. On success it first drops the
     * cached fetch in memory and deletes the stored file, each under its own lock, and then hands
     * parsed experiments to A/B testing when that component is present.
     */
    @Override
    public Object then(AccountHolder task) {
        var h = (ConfigFetchTask) target;
        Objects.requireNonNull(h);
        boolean result;
        if (task.isSuccessful()) {
            synchronized (h.fetchedCache) {
                // The in-memory fetched task is reset, then the stored file is deleted, each
                // under its own lock.
                h.fetchedCache.cachedTask = TaskFactory.completed(null);
            }

            CacheFile file = h.fetchedCache.storage;
            synchronized(file) {
                file.context.deleteFile(file.fileName);
            }

            // A null result is only logged; the method still returns true.
            if (task.getResult() != null) {
                JSONArray experimentsJson = ((FetchedConfig) task.getResult()).experiments;
                if (h.abTesting != null) {
                    // JSON parse errors and ABT update errors are logged and swallowed, so they
                    // never change the true result.
                    try {
                        List<Map<String, String>> c = ConfigFetchTask.parseExperiments(experimentsJson);
                        h.abTesting.replaceExperiments(c);
                    } catch (JSONException e) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                    } catch (AbtException e2) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e2);
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            }
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * The result must be a SignInResult, and only its token reaches the callback.
     */
    @Override
    public void onSuccess(Object result) {
        var callback = (AuthState.Callback) target;
        SignInResult tResult = (SignInResult) result;
        int i = AuthState.REQUEST_CODE;
        callback.onResult(tResult.token);
    }

    /** Hears that an action went through. */
    public interface Listener {
        void onSuccess();
    }
}
