package com.soltator.activities;

import android.transition.Transition;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

/** The base of the app's screens: an AppCompatActivity with the app's event bus at hand. */
public class BaseActivity extends AppCompatActivity {
    public final EventBus eventBus = EventBus.getDefault();

    /** Holds this screen's exit transition back for the given milliseconds. */
    public void setTransitionDelay(int millis) {
        Transition exit = getWindow().getExitTransition();
        if (exit != null) {
            exit.setStartDelay(millis);
        }
    }
}
