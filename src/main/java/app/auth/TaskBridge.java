package app.auth;

/** Hands a task's failure on to a callback. */
public final class TaskBridge {
    public interface Callback {
        void onFailure(Exception error);
    }
}
