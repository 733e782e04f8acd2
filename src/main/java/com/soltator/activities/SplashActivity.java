package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.retrofit.SoltatorGoRestInterface;

import analytics.Analytics;
import app.network.ApiClient;

/**
 * The launcher: it hands on to MainActivity, passing its extras (such as "show_tab") along, and
 * closes.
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
        openMain();
    }

    public void onAutoLoginSucceeded() {
        autoLoginPending = false;
        runOnUiThread(this::openMain);
    }

    public void onAutoLoginFailed() {
        runOnUiThread(this::openMain);
    }

    /** Hands on to MainActivity and closes. */
    public void openMain() {
        Intent main = new Intent(this, MainActivity.class);
        if (getIntent().getExtras() != null) {
            main.putExtras(getIntent().getExtras());
        }
        startActivity(main);
        finish();
    }
}
