/*
 * One class answers many callback interfaces by casting a stored target to the type each callback
 * expects, with an integer kind choosing the branch in onCampaignLoaded and onFailure. The handled
 * events include profile list changes, loaded campaigns, events in a cursor that have reached
 * their retry limit, search queries, Crashlytics analytics wiring, paging results, token and
 * location failures, sign-in results and forwarding a task's outcome. Nothing checks the target
 * type up front, so a mismatch surfaces as ClassCastException only when the callback fires.
 */
package app.soltator.events;

import android.app.Activity;
import android.content.IntentSender;
import android.database.Cursor;
import android.util.Log;

import com.soltator.activities.SearchWineActivity;
import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;

import app.background.HighlightsTask;
import campaigns.CampaignViewModel;
import app.address.AddressLocationHost;
import crashnative.AnalyticsHandle;
import crashnative.CrashlyticsHolder;
import deferred.DeferredProvider;
import deferred.DeferredRegistrar;
import l3.l_2;
import errors.AuthException;
import executors.AppExecutors;
import helpers.AuthCallback;
import helpers.AuthSession;
import helpers.AuthState;
import app.checkout.LocationSettingsChecker;
import logging.EventStatus;
import app.merchandising.CampaignManager;
import paging.PageResult;
import paging.Paginator;
import app.profile.ProfileAdapter;
import providers.TokenProvider;
import ranking.RankingHolder;
import status.RankingState;
import resets.ResetTask;
import resolution.ResolvableFailure;
import search.QueryWatcher;
import signin.SignInResult;
import tasks.AccountHolder;
import tasks.FailureListener;
import tasks.SuccessListener;
import tasks.TaskContinuation;
import tasks.TaskHolder;
import tokens.TokenCallback;
import tokens.TokenRequest;
import usercards.UserCardHelper;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public final class CursorActionHandler implements EventsDatabase.RowProcessor, DeferredRegistrar.Registrant, TaskContinuation, FailureListener, QueryWatcher.Listener, AuthSession.Listener, AuthCallback.Listener, UserCardHelper.Listener, SuccessListener, CampaignManager.CampaignListener, RankingHolder.StateListener {
    /**
     * In onCampaignLoaded, 10 means a reset task and any other value a campaign view model. In
     * onFailure, 3 means a token callback and any other value a location settings checker.
     * LikeActionHandler builds one with kind 0 to use its apply.
     */
    public final int kind;
    public final Object target;

    public CursorActionHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDataChanged() {
        ((ProfileAdapter) target).listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCampaignLoaded(final MerchandizingCampaign campaign) {
        switch (kind) {
            case 10 -> {
                final var h = (ResetTask) target;

                int n1 = ResetTask.REQUEST_CODE;
                Objects.requireNonNull(h);
                String headline = campaign.headline;
                final Activity activity = h.getActivity();
                // The campaign is shown only while the task's activity exists and is not
                // finishing, so nothing is shown on a screen that is closing.
                if (activity != null && !activity.isFinishing()) {
                    h.listener.showCampaign(campaign);
                }
            }
            default -> {
                // Posts the SUCCESSFUL state, then the campaign, then calls onLoaded, in that
                // order.
                final var h = (CampaignViewModel) target;
                h.state.postValue(RankingState.SUCCESSFUL);
                h.campaign.postValue(campaign);
                h.onLoaded();
            }
        }
    }

    /**
     * Same row walk as the message-too-old pass: column 0 is the event id and column 1 a string
     * carried into markFailed, but each row is marked MAX_RETRIES_REACHED. The result is always
     * null.
     */
    @Override
    public Object apply(Object obj) {
        var h = (EventsDatabase) target;
        var c = (Cursor) obj;
        Objects.requireNonNull(h);
        while (c.moveToNext()) {
            final int eventId = c.getInt(0);
            String target = c.getString(1);
            h.markFailed(eventId, EventStatus.Reason.MAX_RETRIES_REACHED, target);
        }
        return null;
    }

    @Override
    public void onSearchQuery(String query) {
        final var a = (SearchWineActivity) target;
        // The highlights lookup for the query is posted to the activity's handler instead of
        // running inline.
        a.handler.post(new HighlightsTask(a, query, 3));
    }

    @Override
    public void register(DeferredProvider provider) {
        var holder = (CrashlyticsHolder) target;
        Objects.requireNonNull(holder);
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
        // Stores the analytics handle from the provider in the holder's component.
        holder.component.set((AnalyticsHandle) provider.get());
    }

    /**
     * Results that arrive after the receiver became invalid are dropped. Otherwise the cursor
     * token becomes the paginator's previous key for receiver type 1 and its next key for any
     * other type, set under the paginator lock, and the results are dispatched as one page whose
     * three numeric fields are all 0.
     */
    @Override
    public void onResults(List results, Long cursorToken) {
        var loader = (Paginator.PageLoader) target;
        if (!loader.receiver.isInvalid()) {
            if (loader.receiver.type == 1) {
                Paginator paginator = loader.paginator;
                synchronized (paginator.lock) {
                    paginator.previousKey = cursorToken;
                }
            } else {
                Paginator paginator = loader.paginator;
                synchronized (paginator.lock) {
                    paginator.nextKey = cursorToken;
                }
            }

            loader.receiver.dispatch(new PageResult<>(results, 0, 0, 0));
        }
    }

    @Override
    public void onFailure(Exception ex) {
        switch (kind) {
            case 3 -> {
                TokenRequest.Callback callback = (TokenRequest.Callback) target;
                // For kind 3, an AuthException means no token, so the callback gets null. Any
                // other failure has its message handed to the provider listener on the callback's
                // executor.
                if (ex instanceof AuthException) {
                    ((TokenCallback) callback).onToken(null);
                } else {
                    String message = ex.getMessage();
                    TokenCallback tokenCallback = (TokenCallback) callback;
                    ScheduledExecutorService scheduledExecutorService = tokenCallback.executor;
                    TokenProvider.Listener listener = tokenCallback.listener;
                    scheduledExecutorService.execute(new l_2(listener, message, 2));
                }
            }
            default -> {
                var h = (LocationSettingsChecker) target;
                int requestCode = LocationSettingsChecker.REQUEST_CODE;
                Objects.requireNonNull(h);
                // Any other kind acts only on resolvable failures, starting the resolution from
                // the address finder activity with request code 1. A failed intent send is
                // ignored, and so are non-resolvable failures.
                if (ex instanceof ResolvableFailure) {
                    try {
                        var resolvable = (ResolvableFailure) ex;
                        AddressFinderActivity addressFinderActivity = ((AddressLocationHost) h.host).activity;
                        resolvable.status.startResolutionForResult(addressFinderActivity, 1);
                    } catch (IntentSender.SendIntentException ignored) {
                    }
                }
            }
        }
    }

    @Override
    public void onSuccess(Object result) {
        AuthState.Callback callback = (AuthState.Callback) target;
        var tResult = (SignInResult) result;
        int i = AuthState.REQUEST_CODE;
        callback.onResult(tResult.token);
    }

    /**
     * Copies a finished task's outcome onto the holder: the result on success, otherwise the
     * exception, which must be non-null. The method returns null.
     */
    @Override
    public Object then(AccountHolder task) {
        TaskHolder taskCompletionSource = (TaskHolder) target;
        ExecutorService executor = AppExecutors.EXECUTOR;
        if (task.isSuccessful()) {
            taskCompletionSource.setResult(task.getResult());
        } else {
            Exception exception = task.getException();
            Objects.requireNonNull(exception);
            taskCompletionSource.setException(exception);
        }
        return null;
    }
}
