package com.soltator.activities;

import android.os.Bundle;
import android.transition.Transition;

import androidx.activity.contextaware.OnContextAvailableListener;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/** The base of the app's screens: an AppCompatActivity with the app's event bus and its Hilt activity component at hand. */
public class BaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public final EventBus eventBus = EventBus.getDefault();
    private ActivityComponentManager componentManager;
    private final java.util.List<OnContextAvailableListener> contextListeners = new java.util.ArrayList<>();

    /** Heard once the activity has its context, before its content is made. */
    public void addOnContextAvailableListener(OnContextAvailableListener listener) {
        contextListeners.add(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        for (OnContextAvailableListener listener : contextListeners) listener.onContextAvailable(this);
        super.onCreate(savedInstanceState);
    }

    /** The activity's component (app.di.SingletonComponent.ActivityScope), made on first use. */
    @Override
    public Object generatedComponent() {
        if (componentManager == null) componentManager = new ActivityComponentManager(this);
        return componentManager.generatedComponent();
    }

    /** Screens that take injected members fill them here, once a context is available. */
    public void inject() {
    }

    /** Holds this screen's exit transition back for the given milliseconds. */
    public void setTransitionDelay(int millis) {
        Transition exit = getWindow().getExitTransition();
        if (exit != null) {
            exit.setStartDelay(millis);
        }
    }

    /** The app's settings. */
    public final android.content.SharedPreferences preferences = com.soltator.CoreApplication.instance.getPreferences();
}
