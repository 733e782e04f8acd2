package reporting;

/** Hands reports on; its callback is told how the hand-over ended. */
public final class ReportBridge {
    public interface Callback {
    }

    /** Told the message of a report that could not be handed over. */
    public interface Listener {
        void onError(String message);
    }
}
