/*
 * Holds a lazily opened SharedPreferences and writes single values into it. The file is opened on
 * the supplied executor through DispatchRunnable code 0. A write made before that finishes queues
 * the load, stores nothing and returns false. Once prefs is set, writes apply directly and return
 * true.
 */
package app.perf;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ExecutorService;

import app.core.CoreApp;
import app.logging.PerfLogger;

public class PerfPreferencesStore {

    public final ExecutorService executor;
    public static final PerfLogger logger = PerfLogger.getInstance();

    /**
     * Volatile so that the instance set on the executor thread is seen by writers on other
     * threads.
     */
    public volatile SharedPreferences prefs;

    public static PerfPreferencesStore instance;

    public PerfPreferencesStore(final ExecutorService fireAsync) {
        executor = fireAsync;
    }

    // Returns null while no app instance is available.
    public final Context getContext() {
        // Probes for an app instance; an IllegalStateException means there is none yet.
        try {
            CoreApp.getInstance();
        } catch (final IllegalStateException t) {
            return null;
        }
        CoreApp app = CoreApp.getInstance();
        app.checkState();
        return app.context;
    }

    /**
     * Several calls can still queue tasks before prefs is set; each task checks prefs again before
     * opening the file.
     */
    public synchronized void loadPrefsAsync(final Context ctx) {
        if (prefs == null && ctx != null) {
            executor.execute(new DispatchRunnable(this, ctx, 0));
        }
    }

    public boolean putFloat(final String name, final float value) {
        if (prefs == null) {
            // Loading is asynchronous, so this second check usually still sees null and the value
            // is dropped.
            loadPrefsAsync(getContext());
            if (prefs == null) {
                return false;
            }
        }
        prefs.edit().putFloat(name, value).apply();
        return true;
    }

    public boolean putLong(final String name, final long value) {
        if (prefs == null) {
            loadPrefsAsync(getContext());
            if (prefs == null) {
                return false;
            }
        }
        prefs.edit().putLong(name, value).apply();
        return true;
    }

    public boolean putString(final String name, final String value) {
        if (prefs == null) {
            loadPrefsAsync(getContext());
            if (prefs == null) {
                return false;
            }
        }

        // A null value removes the key instead of storing null.
        if (value == null) {
            prefs.edit().remove(name).apply();
        } else {
            prefs.edit().putString(name, value).apply();
        }
        return true;
    }
}
