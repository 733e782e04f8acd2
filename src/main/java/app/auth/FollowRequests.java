package app.auth;

/** Follow actions that need an account; the callback runs them once the user may. */
public final class FollowRequests {
    public interface Callback {
        void onSuccess();
    }
}
