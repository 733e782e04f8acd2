package reporting;

/** Hands reports on; its callback is told how the hand-over ended. */
public final class ReportBridge {
    public interface Callback {
    }
}
