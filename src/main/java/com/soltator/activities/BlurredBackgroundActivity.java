package com.soltator.activities;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import app.startup.UiTask;

/** A screen whose views are blurred behind a light glass once they are laid out. */
public class BlurredBackgroundActivity extends AppCompatActivity {
    public static final AtomicBoolean blurApplied = new AtomicBoolean();

    public ViewGroup rootView;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        rootView = findViewById(android.R.id.content);
        rootView.post(new UiTask(this, 5));
    }
}
