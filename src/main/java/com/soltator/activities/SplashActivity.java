package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.CoreApplication;
import com.soltator.retrofit.SoltatorGoRestInterface;

import analytics.Analytics;
import app.dispatch2.SwitchRunnable;
import app.network.ApiClient;
import tasks.TaskRunnable;

/**
 * The launcher: once the database is tidied (SwitchRunnable kind 7), an unregistered user of this device who is not
 * signed in is signed in again (TaskRunnable kind 5); then it hands on to MainActivity, passing its extras (such as "show_tab") along, and
 * closes. Where no user was made on this device yet ("userId", which the showcase's "Try us" and
 * the profile step keep, and a logout drops), the visitor sees the product showcase first.
 */
public class SplashActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 4101;
    public static int classInit;
    public final SoltatorGoRestInterface restInterface = ApiClient.getInstance().getService();
    public final Analytics analytics = Analytics.getInstance();
    /** True while an automatic sign-in of a known user runs; the start waits for it. */
    public boolean autoLoginPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The remote config's flags are fetched at each start (those fetched within the hour are kept).
        app.auth.RemoteConfigManager2.getInstance().fetchRemoteConfig(false);
        // The database is tidied away from the screen; its step then hands on (onDatabaseTidied).
        new Thread(new SwitchRunnable(this, 7)).start();
    }

    /** The database is tidied: the start signs an unregistered user of this device in again first, where none is signed in. */
    public void onDatabaseTidied() {
        String email = unregisteredEmail();
        if (email == null || ApiClient.currentToken != null) {
            openMain();
            return;
        }
        autoLoginPending = true;
        new Thread(new TaskRunnable(this, email, 5)).start();
    }

    /** The e-mail of an unregistered user made on this device, from its per-login key ("uuid" + e-mail), which a logout keeps. */
    public static String unregisteredEmail() {
        for (String key : CoreApplication.instance.getPreferences().getAll().keySet()) {
            if (key.startsWith("uuid") && key.contains("@appmail.example")) {
                return key.substring(4);
            }
        }
        return null;
    }

    public void onAutoLoginSucceeded() {
        autoLoginPending = false;
        runOnUiThread(this::openMain);
    }

    public void onAutoLoginFailed() {
        runOnUiThread(this::openMain);
    }

    /** Hands on to MainActivity, or the showcase on the first start, and closes. */
    public void openMain() {
        boolean firstStart = !CoreApplication.instance.getPreferences().contains("userId");
        Intent main = new Intent(this, firstStart ? ProductShowcaseActivity.class : MainActivity.class);
        if (getIntent().getExtras() != null) {
            main.putExtras(getIntent().getExtras());
        }
        startActivity(main);
        finish();
    }
}
