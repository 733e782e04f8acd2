/*
 * Runs one of two startup jobs, chosen by the id given at construction. Id 0 hands a UiTask with
 * id 0 to a newly built single-thread executor, so that task runs off the calling thread. Every
 * other id creates an unregistered account through blocking Retrofit calls. It creates the user,
 * signs in with the returned email, sets profile visibility to none and loads roles. It then
 * records the user in preferences, the key-value storage, data sync, a scheduled worker and two
 * event buses. Failed creation or sign-in, and any I/O error, are posted on the default EventBus
 * as an EntityHolder.
 */
package app.startup;

import android.content.Context;

import com.google.gson.JsonObject;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.settings.SettingsPreferenceFragment;
import com.soltator.workers.DownloadUserWineDataWorker;

import app.di.AppComponent;
import location.LocationProvider;
import app.di.AppComponent2;
import app.di.KeyValueStorage;

import app.auth.AppFlags;
import app.auth.Constants;
import app.merchandising.DataSync;
import app.merchandising.SessionManager2;
import app.models.EntityHolder;
import app.models.TitleHolder;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

import app.userevents.UserChangedEvent;

import app.network.ApiClient;

import analytics.Analytics;
import analytics.AppScreen;

public final class BackgroundJob implements Runnable {
    public final int id;
    public final Context context;

    public BackgroundJob(Context context, int id) {
        this.id = id;
        this.context = context;
    }

    @Override
    public final void run() {
        // Only id 0 is special-cased; every other id, not just 1, runs the account creation below.
        switch (this.id) {
            case 0:
                Context context = this.context;
                // Single worker thread that is allowed to time out immediately
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>())
                        .execute(new UiTask(context, 0));
                return;
            default:
                Context context2 = this.context;
                // The storage is fetched up front from the Hilt entry point on the passed context,
                // but it is written only after every request has succeeded.
                KeyValueStorage keyValueStorage = dagger.hilt.EntryPoints.get(context2, AppComponent2.class).getKeyValueStorage();
                try {
                    // execute() blocks until the response arrives, so this branch must run on a
                    // worker thread; the request body is an empty map.
                    Response<UserBackend> response = ApiClient.getInstance().getService().createUnregisteredUser(new HashMap<>()).execute();

                    if (response.isSuccessful()) {
                        UserBackend userBackend = response.body();

                        // Signs in with the new account's email and an empty password.
                        if (ApiClient.signIn(userBackend.email, "").isSuccessful()) {
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("visibility", "none");

                            // Hides the new profile on the server; if this update fails, nothing
                            // is posted and the user is not stored locally.
                            Response<UserBackend> response2 = ApiClient.getInstance().getService().updateUserSettings(userBackend.getId(), jsonObject).execute();

                            if (response2.isSuccessful()) {
                                UserBackend backend2 = response2.body();


                                LocationProvider.toUser(backend2);
                                ApiClient.setCurrentUser(backend2);

                                // The user is saved and set as current first, and the roles
                                // request takes its id from CoreApplication.getCurrentUserId(). A failed
                                // roles request is ignored and the setup continues.
                                Response response3 = ApiClient.getInstance().getService().getUserRoles(CoreApplication.getCurrentUserId()).execute();
                                if (response3.isSuccessful()) {
                                    SettingsPreferenceFragment.saveUserRoles((List) response3.body());
                                }

                                long userId = backend2.getId();
                                backend2.setVisibility(UserVisibility.none);

                                // Each preference uses its own editor with apply(), which writes
                                // asynchronously, so the values may not be on disk yet when run()
                                // returns.
                                CoreApplication.instance.getPreferences().edit().putLong("userId", userId).apply();
                                CoreApplication.instance.getPreferences().edit().putBoolean("profile_modified", false).apply();

                                // The key embeds the id, e.g. id 42 gives new_user_my_wines42, so
                                // this flag is kept per account.
                                CoreApplication.instance.getPreferences().edit().putBoolean("new_user_my_wines" + userId, true).apply();
                                CoreApplication.instance.getPreferences().edit().putBoolean("IS_NEWS_BADGE_TO_BE_SHOWED_FOR_NEW_USER", true).apply();

                                DataSync.start();
                                DownloadUserWineDataWorker.schedule();

                                // The publisher comes from the application context's component,
                                // unlike the storage, which was fetched from the passed context.
                                dagger.hilt.EntryPoints.get(context2.getApplicationContext(), AppComponent.class).getEventPublisher().publish(new UserChangedEvent());

                                SessionManager2.getInstance().reset();

                                keyValueStorage.setUserId(backend2.getId());
                                keyValueStorage.setAnalyticsUserId(backend2.getId());
                                keyValueStorage.setUserType(Analytics.UserType.UNREGISTERED);

                                EventBus.getDefault().post(new TitleHolder(null));
                                CoreApplication.instance.onUserCreated();
                                CoreApplication.instance.setStartScreen(AppScreen.REGISTRATION);

                                // Set last, once every local step before it has run without
                                // throwing.
                                AppFlags.newUserCreated = true;

                            }
                        } else {
                            // A failed sign-in posts the creation response, not the sign-in
                            // response.
                            EventBus.getDefault().post(new EntityHolder(response));
                        }

                    } else {
                        EventBus.getDefault().post(new EntityHolder(response));
                    }

                } catch (IOException e) {
                    // An I/O error in any request, including those after creation, is posted with
                    // a null response, and every step after the failing call is skipped.
                    EventBus.getDefault().post(new EntityHolder(null));
                }
        }
    }
}
