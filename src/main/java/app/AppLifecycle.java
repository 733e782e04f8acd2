package app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Set;

import collections.SetFactory;

/**
 * The app's activities as they come and go (registered with the Application): the one in front,
 * and the listeners told when an activity starts or stops.
 */
public class AppLifecycle implements Application.ActivityLifecycleCallbacks {
    public final Set<ActivityListener> activityListeners = SetFactory.newSet();
    public final Set<ResumeListener> resumeListeners = SetFactory.newSet();
    private Activity currentActivity;

    /** The activity in front, or null while none is resumed. */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (ActivityListener listener : activityListeners) {
            listener.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (ActivityListener listener : activityListeners) {
            listener.onActivityStopped(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /** Told when any activity starts or stops. */
    public interface ActivityListener {
        void onActivityStarted(Activity activity);

        void onActivityStopped(Activity activity);
    }

    /** Kept with the resume listeners; no file says what it is told. */
    public interface ResumeListener {
    }
}
