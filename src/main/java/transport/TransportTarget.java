package transport;

/** Where stored events are sent: the backend's name. */
public class TransportTarget {
    public final String backendName;

    public TransportTarget(String backendName) {
        this.backendName = backendName;
    }
}
