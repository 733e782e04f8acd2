package helpers;

/** A request whose listener is told when it succeeds. */
public final class RequestHelper {
    public interface Listener {
        void onSuccess();
    }
}
