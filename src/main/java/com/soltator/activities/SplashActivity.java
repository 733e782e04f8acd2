package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: it hands on to MainActivity, passing its extras (such as "show_tab") along, and
 * closes.
 */
public class SplashActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 4101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openMain();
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
