/*
 * Reads feature flags and settings from Firebase Remote Config, letting per-key overrides from an
 * ExperimentOverrides store win for getLong and the FeatureFlag getters. fetchRemoteConfig starts
 * a fetch under a performance trace. FirebaseConfigTask stops that trace and, on success,
 * activates the fetched values and starts a background task. The class also hands out Realtime
 * Database references, converts snapshots into typed values with null on failure, and forwards
 * analytics events when an analytics instance is set. A lazily built shared instance takes its
 * dependencies from Hilt entry points.
 */
package app.auth;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.appindexing.Action;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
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

public class RemoteConfigManager2 {
    static {
        new GenericTypeIndicator<List<MarketBazooka>>() {};
        new GenericTypeIndicator<HashMap<String, List<String>>>() {};
        new GenericTypeIndicator<Long>() {};
    }

    public KeyValueStorage configSettings;
    public ExperimentOverrides localStore;
    public SharedPreferences prefs;
    public Action appIndexAction;
    public FirebaseAnalytics analytics;
    public FirebaseDatabase database;

    /**
     * Leaves every field null, so localStore and database must be set before getLong or
     * getReference is used.
     */
    public RemoteConfigManager2(){}
    public RemoteConfigManager2(KeyValueStorage configSettings, ExperimentOverrides localStore, SharedPreferences prefs){
        this.configSettings = configSettings;
        this.localStore = localStore;
        this.prefs = prefs;
        this.database = FirebaseDatabase.getInstance();
    }

    public static RemoteConfigManager2 instance;

    @Deprecated
    public static synchronized RemoteConfigManager2 getInstance() {
        if (instance == null) {
            instance = new RemoteConfigManager2(
                    dagger.hilt.EntryPoints.get(CoreApplication.instance, AppComponent2.class).keyValueStorage(),
                    dagger.hilt.EntryPoints.get(CoreApplication.instance, ResultProvider.class).getResult(),
                    dagger.hilt.EntryPoints.get(CoreApplication.instance, PreferencesEntryPoint.class).sharedPreferences());
        }
        return instance;
    }

    public synchronized void fetchRemoteConfig(final boolean immediate){
        final Trace trace = com.google.firebase.perf.FirebasePerformance.startTrace("fetch_firebase_remote_config");

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        /*
            Sets the duration in seconds (3600 seconds is 1 hour) in which the service does not fetch more data.
         */
        long cacheExpiration = immediate ? 0 : 3600;

        // With immediate set, an expiration of 0 makes the fetch ignore cached values; otherwise
        // values younger than an hour are reused.
        Task<Void> fetchTask = remoteConfig.fetch(cacheExpiration);
        if (fetchTask != null) {
            fetchTask.addOnCompleteListener(new FirebaseConfigTask(this, trace));
        }
    }

    /** A fetch's end: the fetched values are activated, and the flags copied to the settings. */
    public static class FirebaseConfigTask implements OnCompleteListener<Void> {
        public final RemoteConfigManager2 owner;
        public final Trace trace;

        public FirebaseConfigTask(RemoteConfigManager2 owner, Trace trace) {
            this.owner = owner;
            this.trace = trace;
        }

        @Override public void onComplete(@NonNull Task<Void> task) {
            // Stopped first, so the trace covers the fetch whether it succeeded or failed.
            trace.stop();
            if (task.isSuccessful()) {
                FirebaseRemoteConfig.getInstance().activate();
                new Thread(new UiTask(this, 15)).start();

            }
        }
    }

    public DatabaseReference getReference(String path) {
        // The path is logged before the null check, so a null path is logged as
        // "DatabaseReference: null" and then throws NullPointerException with the message below.
        CoreApplication.instance.logMessage("DatabaseReference: " + path);
        FirebaseDatabase firebaseDatabase = this.database;
        Objects.requireNonNull(path, "Can't pass null for argument 'pathString' in FirebaseDatabase.getReference()");
        return firebaseDatabase.getReference(path);
    }

    public int getInt(FeatureFlag featureFlag) {
        // Narrows the long by casting, keeping only the low 32 bits: 4294967297 becomes 1.
        return (int) getLong(featureFlag.toString());
    }

    public long getLong(String tag) {
        // A local override that parses wins, e.g. "5" returns 5. One that does not parse, such as
        // "abc", is removed from the store, and the fetched value is returned instead.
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

        // The fetched value, else the default; a missing key yields 0, which looks the same as a
        // configured 0.
        return FirebaseRemoteConfig.getInstance().getLong(tag);
    }

    public long getLong(FeatureFlag featureFlag) {
        return getLong(featureFlag.toString());
    }

    public String getString(String tag) {
        // Reads Remote Config only and ignores overrides; getString(FeatureFlag) goes through
        // getStringFromStore and honours them.
        return FirebaseRemoteConfig.getInstance().getString(tag);
    }

    public String getStringFromStore(String key) {
        // A null store is allowed here, unlike in getLong; any non-null override is returned
        // without parsing.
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

    public <T> T parseValue(DataSnapshot rawConfig, Class<T> clazz) {
        // Returns null both when the snapshot holds no value and when conversion throws; a failure
        // is logged to both loggers first.
        try {
            return rawConfig.getValue(clazz);
        } catch (Exception e) {
            ExceptionLogger.log("Exception: ", e, "x0");
            CoreApplication.instance.logException(e);
            return null;
        }
    }

    public <T> T fetchValue(DataSnapshot rawConfig, GenericTypeIndicator<T> reference) {
        // Same as parseValue, but for generic types whose type arguments a plain Class cannot
        // carry.
        try {
            return rawConfig.getValue(reference);
        } catch (Exception e) {
            ExceptionLogger.log("Exception: ", e, "x0");
            CoreApplication.instance.logException(e);
            return null;
        }
    }

    public void logEvent(String category, Bundle params) {
        // Events are dropped without notice while analytics is null; neither constructor here sets
        // it.
        if (analytics != null) {
            analytics.logEvent(category, params);
        }
    }
}
