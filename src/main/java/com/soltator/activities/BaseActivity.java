package com.soltator.activities;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

/** The base of the app's screens: an AppCompatActivity with the app's event bus at hand. */
public class BaseActivity extends AppCompatActivity {
    public final EventBus eventBus = EventBus.getDefault();
}
