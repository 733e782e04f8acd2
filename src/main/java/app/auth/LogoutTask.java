/*
 * Runs the full sign-out on a background thread. It deletes the HTTP cache files; the static
 * logout then ends the server session unless told to skip, wipes in-memory state, cancels network
 * calls and clears preferences while carrying a few keys over. It also deletes image folders,
 * clears the job queue and deletes database objects before notifying the application.
 * LogoutProgressEvent 1 and 2 are posted on the event bus before and after the local wipe. Callers
 * listen through LogoutCallbacks, held weakly so the task doesn't keep the listener reachable.
 */
package app.auth;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import dagger.hilt.EntryPoints;

import okhttp3.OkHttpClient;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.AcquisitionSource;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.network.ApiClient;
import app.cache.MemoryCache;
import app.containers.ContainerManager;
import crash.CrashReporter;
import app.data.ReviewCache;
import database.DaoProvider;
import app.di.JobsEntryPoint;
import app.di.KeyValueStorage;
import app.di.NetworkEntryPoint;
import app.di.StorageEntryPoint;
import org.greenrobot.eventbus.EventBus;
import app.jobs.JobQueueManager;
import app.jobs.messages.QueryMessage;
import app.models.LocaleUpdateEvent;
import app.models.LogoutProgressEvent;
import app.perf.PreferenceUtils;
import app.storage.LocalStore;
import app.storage.StorageRegistry;
import app.tracking.AcquisitionTracker;
import data.provider.ResultProvider;

public class LogoutTask extends AsyncTask<Void, Void, Void> {

  public final SoltatorGoRestInterface api;
  public final SharedPreferences prefs;
  /**
   * Weak so the task doesn't pin its listener; the started and finished events are dropped if it
   * has been collected.
   */
  public final WeakReference<LogoutCallbacks> callback;
  public final boolean skipServerLogout;
  public final boolean accountDeleted;

  public LogoutTask(SoltatorGoRestInterface api, SharedPreferences prefs, LogoutCallbacks callback, boolean skipServerLogout, boolean accountDeleted) {
    this.api = api;
    this.prefs = prefs;
    this.callback = new WeakReference<>(callback);
    this.skipServerLogout = skipServerLogout;
    this.accountDeleted = accountDeleted;
  }

  public Void runLogout() {
    try {
      // Only files directly in api_cache are deleted; listFiles returns null when the folder is
      // absent, and any exception is logged so logout still continues.
      File cacheDir = new File(CoreApplication.instance.getCacheDir(), "api_cache");
      final File[] files = cacheDir.listFiles();

      if (files != null) {
        for (File file : files) {
          file.delete();
        }
      }
    } catch (Exception e) {
      Log.e("f", "Exception", e);
    }
    // cancelCalls is true and isUserUpgrade false here, so in-flight HTTP calls are cancelled and
    // the stored userId is not kept.
    logout(EntryPoints.get(CoreApplication.instance, StorageEntryPoint.class).keyValueStorage(), api, prefs, true, skipServerLogout, accountDeleted, false);
    return null;
  }

  @Override
  public Void doInBackground(Void... params) {
    runLogout();
    return null;
  }


  /**
   * Deletes every file under file at any depth but calls delete on no directory, so the folder
   * tree itself stays in place.
   */
  public static void deleteRecursively(File file) {
    if (file.exists()) {
      File[] files = file.listFiles();
      if (files != null) {
        for (File childFile : files) {
          if (childFile.isDirectory()) {
            deleteRecursively(childFile);
          } else {
            childFile.delete();
          }
        }
      }

    }
  }

  @Override
  public void onPreExecute() {
    WeakReference<LogoutCallbacks> c = this.callback;
    if (c != null && c.get() != null) {
      c.get().onLogoutStarted();
    }
  }

  @Override
  public void onPostExecute(Void result) {
    WeakReference<LogoutCallbacks> c = callback;
    if (null != c && null != c.get()) {
      c.get().onLogoutFinished();
    }
  }

  public static void logout(KeyValueStorage keyValueStorage, final SoltatorGoRestInterface api, final SharedPreferences prefs, boolean cancelCalls, boolean skipServerLogout, boolean accountDeleted, boolean isUserUpgrade) {
    if (!skipServerLogout) {
      // Logout through server
      try {
        // A failed server call is logged with the device uuid to the crash reporter and doesn't
        // stop the local cleanup that follows.
        api.logout().execute();
      } catch (Exception e) {
        CrashReporter.getInstance().log("LogoutAsyncTask.doInBackground");
        CrashReporter crashReporter = CrashReporter.getInstance();
        String uuid = CoreApplication.getUuid();
        crashReporter.core.setCustomKey("uuid", uuid);
        CrashReporter.getInstance().recordException(e);
      }
    }

    EventBus.getDefault().post(new LogoutProgressEvent(1));

    // Clear cached reviews
    MemoryCache<Long, ReviewBackend> reviewCache = ReviewCache.reviews;
    synchronized (reviewCache) {
      reviewCache.map.clear();
    }

    // Empty cart
    synchronized (CartValidator.class) {
      CartValidator.carts.clear();
    }

    AppFlags.initialized = false;
    AcquisitionTracker.source = AcquisitionSource.ORGANIC;

    // Cancel pending API calls
    if (cancelCalls) {
      OkHttpClient client = EntryPoints.get(CoreApplication.instance, NetworkEntryPoint.class).httpClient();
      client.dispatcher().queuedCalls().size();
      client.dispatcher().runningCalls().size();
      client.connectionPool().connectionCount();
      client.dispatcher().cancelAll();
      ApiClient.reset();
    }

    LocaleUpdateEvent.clear();

    ((LocalStore) StorageRegistry.getInstance().store).clear();

    keyValueStorage.reset();

    // Clear shared preferences
    if (accountDeleted) {
      prefs.edit().clear().apply();
      prefs.edit().putBoolean("account_deleted", true).apply();
    } else {

      // Remember uuid and push token before clearing
      String uuid = CoreApplication.getUuid();
      String pushToken = prefs.getString("push_token", null);
      boolean fixedPushToken = prefs.getBoolean("fixed_push_token", false);
      String email = prefs.getString("prefs_email", null);
      long userId = prefs.getLong("userId", 0);
      boolean profileModified = prefs.getBoolean("profile_modified", false);

      // Remember per login uuid keys before clearing
      ResultProvider resultProvider = EntryPoints.get(CoreApplication.instance, ResultProvider.class);
      ExperimentOverrides result = resultProvider.getResult();
      Map<String, String> allIdentifiers = result.getOverrides();

      List<String> keys = new ArrayList<>();

      for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
        String key = e.getKey();
        // Keeps keys that start with uuid and contain the mail domain marker; their stored values
        // are not kept, and each is rewritten with the fixed placeholder string.
        if (key.indexOf("uuid") == 0 && key.contains("@appmail.example")) {
          keys.add(key);
        }
      }

      // Clear shared preferences
      prefs.edit().clear().apply();

      // Write uuid and push token to shared preferences
      CoreApplication.setUuid(uuid);
      prefs.edit().putString("push_token", pushToken).apply();
      prefs.edit().putBoolean("fixed_push_token", fixedPushToken).apply();
      prefs.edit().putBoolean("profile_modified", profileModified).apply();

      if (isUserUpgrade) {
        // userId, read with a default of 0, is kept only for a user upgrade.
        prefs.edit().putLong("userId", userId).apply();
      }

      // Write all persistent user ids back
      result.setOverrides(allIdentifiers);

      // Write per login uuid keys back
      for (String key : keys) {
        prefs.edit().putString(key, "dummy").apply();
      }

      if (email != null && email.contains("@appmail.example")) {
        // For a matching email, a key made of uuid followed by the full email string is also
        // created.
        prefs.edit().putString("uuid" + email, "dummy").apply();
      }

      PreferenceUtils.putBoolean(prefs, "reconnect_with_google", false);
    }

    // Delete wine thumbnail files
    File wineThumbsDirectory = new File(CoreApplication.instance.getCacheDir() + "/Wines/Thumbs/");
    deleteRecursively(wineThumbsDirectory);

    File userPicsDirectory = new File(ImageFiles.getPicturesPath());
    deleteRecursively(userPicsDirectory);

    // Cancel jobs in job queue
    JobQueueManager jobManager = EntryPoints.get(CoreApplication.instance, JobsEntryPoint.class).jobQueueManager();
    // These checks require logout to run off the main thread and off the job manager's own thread;
    // the await below blocks until the queue handles the message.
    jobManager.checkNotOnMainThread();
    jobManager.checkNotOnWorkerThread("Cannot call clear on JobManager's thread");
    QueryMessage message = (QueryMessage) jobManager.messageFactory.obtain(QueryMessage.class);
    message.callback = null;
    message.what = 5;
    new JobQueueManager.BlockingRequest<>(jobManager.messageQueue, message).await();

    // Delete stored objects
    DaoProvider.deleteUserObjects();
    DaoProvider.deleteCachedObjects();
    DaoProvider.deleteLocalObjects();
    DaoProvider.deleteSyncObjects();

    // Delete containers
    ContainerManager containers = ContainerManager.getInstance();
    containers.clear();

    CardAnalytics.reset();

    EventBus.getDefault().post(new LogoutProgressEvent(2));

    // Called last, after every store has been wiped and the second progress event posted.
    CoreApplication.instance.onLoggedOut();
  }

  /**
   * Both methods run on the UI thread, through onPreExecute and onPostExecute.
   */
  public interface LogoutCallbacks {
    void onLogoutStarted();

    void onLogoutFinished();
  }

}
