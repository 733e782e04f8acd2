package com.soltator;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import com.soltator.databasemanager.vivinomodels.MarketSettings;

import com.soltator.databasemanager.vivinomodels.DaoMaster;

import org.greenrobot.greendao.database.Database;

import java.util.Locale;
import java.util.UUID;

import app.network.ApiClient;

import database.DaoProvider;

import soltator.web.app.R;

/**
 * The Application: it keeps the one instance that the code reaches as CoreApplication.instance.
 */
public class CoreApplication extends Application implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private app.di.SingletonComponent component;

    /** The one component that EntryPoints.get hands out for every entry point the code asks for. */
    @Override
    public Object generatedComponent() {
        return component;
    }

    public static CoreApplication instance;

    // The local database and what its queries read: opened once in onCreate, through DaoMaster's
    // own open helper.
    private static final String DATABASE_NAME = "soltator-db";
    public static Locale locale = Locale.getDefault();

    public static Database getDatabase() {
        return DaoProvider.getDatabase();
    }

    /** The user that sign-in set as current (ApiClient.setCurrentUser). */
    public static long getCurrentUserId() {
        return ApiClient.getUserId();
    }

    public SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    /** The last toast shown, replaced by the next one. */
    public static Toast toast;

    public static CoreApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static String getCountryCode() {
        return ApiClient.getCountryCode();
    }

    public boolean isLoggedIn() {
        return !ApiClient.isAnonymous();
    }

    /** The market is open where the stored market settings have vintage prices or deals. */
    public boolean isMarketEnabled() {
        MarketSettings settings = DaoProvider.getDaoSession().getMarketSettingsDao().queryBuilder().limit(1).unique();
        return settings != null && (settings.getHas_vc() || settings.getHas_deals());
    }

    /** The screen that the user's session started from (the showcase's "Try us" starts at REGISTRATION), kept in the settings. */
    public void setStartScreen(analytics.AppScreen screen) {
        getPreferences().edit().putString("start_screen", screen.name()).apply();
    }

    /** A step of the user's, logged: the analytics service is not rebuilt. */
    public void logAction(analytics.AppScreen screen) {
        Log.i("Analytics", "Action " + screen);
    }

    public static void showToast(String text) {
        if (toast != null) toast.cancel();
        toast = Toast.makeText(instance, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToast(int textRes) {
        showToast(instance.getString(textRes));
    }

    public static void showNoConnectionMessage(Context context) {
        showToast(context.getString(R.string.no_connection));
    }

    public static void logException(Throwable error) {
        Log.e("Soltator", error.getMessage(), error);
    }

    public static void logMessage(String message) {
        Log.i("Soltator", message);
    }

    /** This installation's id, made on first use and kept in the preferences. */
    public static String getUuid() {
        String uuid = instance.getPreferences().getString("uuid", null);
        if (uuid == null) setUuid(uuid = UUID.randomUUID().toString());
        return uuid;
    }

    public static void setUuid(String uuid) {
        instance.getPreferences().edit().putString("uuid", uuid).apply();
    }

    /**
     * A new user was made on this device: the date it registered is kept (the census segments read it), and its
     * per-login key ("uuid" + its e-mail), which a logout keeps and the start signs the user in again by.
     */
    public void onUserCreated() {
        getPreferences().edit().putLong("prefs_registration_date", System.currentTimeMillis()).apply();
        getPreferences().edit().putString("uuid" + ApiClient.getUserEmail(), getUuid()).apply();
    }

    /** The last step of a logout: the app starts again at the splash screen, signed out. */
    public void onLoggedOut() {
        ApiClient.reset();
        startActivity(new Intent(this, com.soltator.activities.SplashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public static void clearCache() {
        deleteTree(instance.getCacheDir());
    }

    private static void deleteTree(java.io.File dir) {
        java.io.File[] files = dir.listFiles();
        if (files == null) return;
        for (java.io.File file : files) {
            deleteTree(file);
            file.delete();
        }
    }

    /** Applies the dark-mode setting, one of pref_dark_mode_entries_values: follow the system, dark, light. */
    public static void applyNightMode() {
        String mode = instance.getPreferences().getString("pref_key_dark_mode", "");
        int index = java.util.Arrays.asList(instance.getResources().getStringArray(R.array.pref_dark_mode_entries_values)).indexOf(mode);
        AppCompatDelegate.setDefaultNightMode(index == 1 ? AppCompatDelegate.MODE_NIGHT_YES
                : index == 2 ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Facebook's SDK starts with the app, as its own start-up provider does on a device (the manifest's Facebook id).
        com.facebook.FacebookSdk.sdkInitialize(this);
        // Picasso with this context (the provider that its AAR's manifest would merge in is not
        // there); it is set once per process, and tests start the application again in one process.
        try {
            com.squareup.picasso.Picasso.setSingletonInstance(new com.squareup.picasso.Picasso.Builder(this).build());
        } catch (IllegalStateException alreadySet) {
        }
        DaoProvider.init(DaoMaster.newDevSession(this, DATABASE_NAME));
        component = new app.di.SingletonComponent(this);
        // The rating reminder follows its setting and the rated wines for the app's life.
        app.settings.listeners.RatingReminderManager.instance = new app.settings.listeners.RatingReminderManager(this);
        // The dark mode kept in the settings holds from the start.
        applyNightMode();
    }
}
