/*
 * Keeps a flag saying whether the owner has a current activity, and tells the registered listeners
 * each time that flag changes. `register` sets the flag from the owner's current activity and adds
 * this tracker to the owner's activity and resume listener sets; `unregister` removes it from
 * both. A stop event clears the flag at once when no current activity remains. A start event posts
 * its check to the handler, so the owner's current activity is read on a later pass of the
 * handler's looper rather than inside the start callback.
 */
package app.lifecycle;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

import app.AppLifecycle;
import collections.SetFactory;

public class ForegroundTracker implements AppLifecycle.ActivityListener, AppLifecycle.ResumeListener {

    public final AppLifecycle owner;
    public final Set<ForegroundListener> listeners = SetFactory.newSet();
    public final Handler handler;
    public boolean foreground = false;

    public ForegroundTracker(AppLifecycle owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    /**
     * The tracker is bound to the main looper, so deferred start checks always run on the main
     * thread.
     */
    public static ForegroundTracker create(AppLifecycle owner) {
        return new ForegroundTracker(owner, new Handler(Looper.getMainLooper()));
    }

    public void register() {
        // The flag is set from the present state without notifying anyone, so listeners hear only
        // about later changes.
        foreground = owner.getCurrentActivity() != null;
        owner.activityListeners.add(this);
        owner.resumeListeners.add(this);
    }

    public void unregister() {
        owner.activityListeners.remove(this);
        owner.resumeListeners.remove(this);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (owner.getCurrentActivity() == null) {
            notifyForeground(false);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The check is deferred; by the time it runs the activity may be gone, in which case
        // nothing is reported.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (owner.getCurrentActivity() != null) {
                    notifyForeground(true);
                }
            }
        });
    }

    public final void notifyForeground(boolean foreground) {

        // Repeated reports of the same state are dropped, so two start events in a row notify
        // listeners once.
        if (this.foreground != foreground) {
            this.foreground = foreground;
            for (ForegroundListener listener : listeners) {
                listener.onForegroundChanged(foreground);
            }
        }
    }

    public interface ForegroundListener {
        void onForegroundChanged(boolean foreground);
    }
}
