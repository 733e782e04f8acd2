package com.soltator;

import android.app.Application;

/**
 * The Application: it keeps the one instance that the code reaches as CoreApplication.instance.
 */
public class CoreApplication extends Application {
    public static CoreApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
