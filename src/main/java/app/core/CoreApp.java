package app.core;

import android.content.Context;

import com.soltator.CoreApplication;

/** The started app as performance monitoring sees it: its context, there once the application has started. */
public class CoreApp {
    private static CoreApp instance;
    public Context context;

    public static synchronized CoreApp getInstance() {
        if (instance == null) {
            if (CoreApplication.getAppContext() == null) {
                throw new IllegalStateException("The app has not started yet.");
            }
            instance = new CoreApp();
            instance.context = CoreApplication.getAppContext();
        }
        return instance;
    }

    public void checkState() {
        if (context == null) {
            throw new IllegalStateException("The app has no context.");
        }
    }
}
