package com.soltator.activities;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/** The base of the app's screens: an AppCompatActivity with the app's event bus and its Hilt activity component at hand. */
public class BaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public final EventBus eventBus = EventBus.getDefault();
    private ActivityComponentManager componentManager;

    /** The activity's component (app.di.SingletonComponent.ActivityScope), made on first use. */
    @Override
    public Object generatedComponent() {
        if (componentManager == null) componentManager = new ActivityComponentManager(this);
        return componentManager.generatedComponent();
    }

    /** Screens that take injected members fill them here, once a context is available. */
    public void inject() {
    }
}
