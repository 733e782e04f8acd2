package listeners;

/** Receives analytics events for crash reports. */
public interface Listener {
}
