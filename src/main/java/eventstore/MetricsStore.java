package eventstore;

/** Reads the stored metrics of sent and dropped events. */
public interface MetricsStore {
    Object loadMetrics();
}
