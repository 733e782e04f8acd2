/*
 * Holds the current support session for the whole process, reached through getInstance, and gives
 * static shortcuts for the sign-in state and the sign-in screen.
 */
package session;

import android.content.Context;
import android.content.Intent;

import com.soltator.CoreApplication;

import async.Deferred;
import async.DeferredTask;
import provider.ConfigHolder;

/**
 * The user's sessions: whether someone is signed in (else the sign-in screen shows), and the one
 * support session, opened with the configuration held.
 */
public class SessionManager {
    private static SessionManager instance;
    public ConfigHolder configHolder;
    public Session session;

    /**
     * Creates the single instance on first use; synchronized so threads that call at the same time
     * share one instance.
     */
    public static synchronized SessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public Deferred<Session> openSession() {
        // Each call replaces the previous session; with no config holder, the session's config is
        // null. The deferred is given the session before it is returned.
        session = new Session(configHolder != null ? configHolder.config : null);
        DeferredTask<Session> deferred = new DeferredTask<>();
        deferred.set(session);
        return deferred;
    }

    public static boolean isLoggedIn() {
        return CoreApplication.instance.isLoggedIn();
    }

    public static void showLogin() {
        // NEW_TASK is needed because the screen is started from the application object, not from
        // an activity.
        CoreApplication.instance.startActivity(new Intent().setClassName(CoreApplication.instance, "com.soltator.activities.WelcomebackActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
