package app.auth;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.appindexing.Action;
import com.google.firebase.perf.metrics.Trace;
import com.soltator.CoreApplication;
import com.soltator.models.MarketBazooka;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import data.provider.ResultProvider;
import app.di.AppComponent2;
import app.di.KeyValueStorage;
import app.di.PreferencesEntryPoint;
import logging.ExceptionLogger;
import app.startup.UiTask;

/**
 * Reads remote config values, with local experiment overrides taking precedence where supported,
 * and hands out database references and analytics events.
 */
public class RemoteConfigManager2 {
    static {
        new qa.i_2<List<MarketBazooka>>() {};
        new qa.i_2<HashMap<String, List<String>>>() {};
        new qa.i_2<Long>() {};
    }

    public KeyValueStorage configSettings;
    public ExperimentOverrides localStore;
    public SharedPreferences prefs;
    public Action appIndexAction;
    public FirebaseAnalytics analytics;
    public qa.g_2 database;

    public RemoteConfigManager2(){}
    public RemoteConfigManager2(KeyValueStorage configSettings, ExperimentOverrides localStore, SharedPreferences prefs){
        this.configSettings = configSettings;
        this.localStore = localStore;
        this.prefs = prefs;
    }

    public static RemoteConfigManager2 instance;

    /**
     * Builds the shared instance from the application's entry points on the first call only. The
     * lock makes concurrent first calls see a single instance.
     */
    @Deprecated
    public static synchronized RemoteConfigManager2 getInstance() {
        if (instance == null) {
            instance = new RemoteConfigManager2(
                    ((AppComponent2) dagger.hilt.EntryPoints.get(CoreApplication.instance, AppComponent2.class)).keyValueStorage(),
                    ((ResultProvider) dagger.hilt.EntryPoints.get(CoreApplication.instance, ResultProvider.class)).getResult(),
                    ((PreferencesEntryPoint) dagger.hilt.EntryPoints.get(CoreApplication.instance, PreferencesEntryPoint.class)).sharedPreferences());
        }
        return instance;
    }

    /**
     * With immediate set to true, the cache expiration is 0 and any cached values are bypassed.
     * Otherwise a fetch within 3600 s of the last one reuses the cache.
     */
    public synchronized void fetchRemoteConfig(final boolean immediate){
        final Trace trace = com.google.firebase.perf.FirebasePerformance.startTrace("fetch_firebase_remote_config");

        mc.b_2 remoteConfig = mc.b_2.c();
        /*
            Sets the duration in seconds (3600 seconds is 1 hour) in which the service does not fetch more data.
         */
        long cacheExpiration = immediate ? 0 : 3600;

        com.google.firebase.remoteconfig.internal.a_2 fetchHandler = remoteConfig.g;
        b8.l_2 fetchTask = fetchHandler.e.b().m(fetchHandler.c, new nc.e_2(fetchHandler, cacheExpiration)).t(s5.s_2.x);
        if (fetchTask != null) {
            fetchTask.b(new b8.f_2<Void>() {
                @Override public void onComplete(@NonNull b8.l_2<Void> task) {
                    // Stopped on failure as well as success, so the trace also times failed
                    // fetches.
                    trace.stop();
                    if (task.s()) {
                        mc.b_2.c().a();
                        new Thread(new UiTask(this, 15)).start();

                    }
                }
            });
        }
    }

    /**
     * The path is logged before validation, so a null path is logged as "DatabaseReference: null"
     * and then fails requireNonNull.
     */
    public qa.d_2 getReference(String path) {
        CoreApplication.instance.logMessage("DatabaseReference: " + path);
        qa.g_2 firebaseDatabase = this.database;
        // create the database repo on first use
        synchronized (firebaseDatabase) {
            if (firebaseDatabase.c == null) {
                firebaseDatabase.c = va.s_2.a(firebaseDatabase.b, firebaseDatabase.a, firebaseDatabase);
            }
        }
        Objects.requireNonNull(path, "Can't pass null for argument 'pathString' in FirebaseDatabase.getReference()");
        ya.j_2.b(path);
        va.i_2 databasePath = new va.i_2(path);
        return new qa.d_2(firebaseDatabase.c, databasePath);
    }

    /**
     * Narrowing cast: values outside the int range wrap. For example, 4294967297 becomes 1.
     */
    public int getInt(FeatureFlag featureFlag) {
        return (int) getLong(featureFlag.toString());
    }

    /**
     * A local override wins when it parses as a long. An unparsable override, for example "abc",
     * is deleted from the stored overrides and the remote value is used instead. The tag is looked
     * up in the fetched values first, then in the defaults.
     */
    public long getLong(String tag) {
        String overridenValue = this.localStore.getOverrides().get(tag);
        if (overridenValue != null) {
            try {
                return Long.parseLong(overridenValue);
            } catch (NumberFormatException e) {
                ExperimentOverrides experimentOverrides = this.localStore;
                Map<String, String> experiments = experimentOverrides.getOverrides();
                experiments.remove(tag);
                experimentOverrides.setOverrides(experiments);
            }
        }

        mc.b_2 remoteConfig = mc.b_2.c();
        nc.g_2 configHandler = remoteConfig.h;
        Long value = nc.g_2.d(configHandler.c, tag);
        long returnValue;

        if (value != null) {
            configHandler.a(tag, nc.g_2.b(configHandler.c));
            returnValue = value.longValue();
        } else {
            Long defaultValue = nc.g_2.d(configHandler.d, tag);
            if (defaultValue != null) {
                returnValue = defaultValue.longValue();
            } else {
                // A missing key yields 0, which looks the same as a configured 0.
                nc.g_2.f(tag, "Long");
                returnValue = 0;
            }
        }
        return returnValue;
    }

    public long getLong(FeatureFlag featureFlag) {
        return getLong(featureFlag.toString());
    }

    /**
     * Ignores local overrides; use getStringFromStore to honour them. Returns "" when the key is
     * in neither the fetched values nor the defaults.
     */
    public String getString(String tag) {
        mc.b_2 remoteConfig = mc.b_2.c();
        nc.g_2 configHandler = remoteConfig.h;
        String value = nc.g_2.e(configHandler.c, tag);
        String stringValue;

        if (value != null) {
            configHandler.a(tag, nc.g_2.b(configHandler.c));
            stringValue = value;
        } else {
            String defaultValue = nc.g_2.e(configHandler.d, tag);
            if (defaultValue != null) {
                stringValue = defaultValue;
            } else {
                nc.g_2.f(tag, "String");
                stringValue = "";
            }
        }
        return stringValue;
    }

    /**
     * The override is returned as is, with no validation, and wins over remote values. This path
     * tolerates a null localStore.
     */
    public String getStringFromStore(String key) {
        if (this.localStore != null) {
            String value = this.localStore.getOverrides().get(key);
            if (value != null) {
                return value;
            }
        }
        return getString(key);
    }

    public String getString(FeatureFlag featureFlag) {
        return getStringFromStore(featureFlag.toString());
    }

    /**
     * Returns null after logging on any failure, so callers must handle null.
     */
    public <T> T parseValue(qa.a_2 rawConfig, Class<T> clazz) {
        try {
            return (T) za.a_2.b(((db.i_2) rawConfig.c).a.getValue(), clazz);
        } catch (Exception e) {
            ExceptionLogger.log("Exception: ", e, "x0");
            CoreApplication.instance.logException(e);
            return null;
        }
    }

    /**
     * Returns null after logging on any failure, so callers must handle null.
     */
    public <T> T fetchValue(qa.a_2 rawConfig, qa.i_2<T> reference) {
        try {
            return rawConfig.a(reference);
        } catch (Exception e) {
            ExceptionLogger.log("Exception: ", e, "x0");
            CoreApplication.instance.logException(e);
            return null;
        }
    }

    /**
     * Does nothing until analytics has been assigned.
     */
    public void logEvent(String category, Bundle params) {
        if (analytics != null) {
            analytics.a.zzx(category, params);
        }
    }
}
