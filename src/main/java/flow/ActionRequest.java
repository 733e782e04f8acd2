package flow;

/** An action that needs the user's say; its listener runs it once allowed. */
public final class ActionRequest {
    public interface Listener {
        void onSuccess();
    }
}
