package ui;

/** A follow button's action; its callback runs it once the user may. */
public final class FollowAction {
    public interface Callback {
        void onSuccess();
    }
}
