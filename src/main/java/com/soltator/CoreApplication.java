package com.soltator;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.soltator.databasemanager.vivinomodels.DaoMaster;

import org.greenrobot.greendao.database.Database;

import java.util.Locale;

import app.network.ApiClient;

import database.DaoProvider;

/**
 * The Application: it keeps the one instance that the code reaches as CoreApplication.instance.
 */
public class CoreApplication extends Application {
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

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DaoProvider.init(DaoMaster.newDevSession(this, DATABASE_NAME));
    }
}
