package eventstore;

import encoding.Encoding;

/** The store of events waiting to be sent: its encoding, its clock and the functions run in its database. */
public class EventStore {
    public static final Encoding ENCODING = new Encoding("proto");
    public final Clock clock;

    /** The events waiting, by the backend they go to. */
    public final java.util.Map<String, java.util.List<Object>> pending = new java.util.concurrent.ConcurrentHashMap<>();

    public EventStore(Clock clock) {
        this.clock = clock;
    }

    public java.util.List<Object> loadBatch(transport.TransportTarget target) {
        return new java.util.ArrayList<>(pending.getOrDefault(target.backendName, java.util.Collections.emptyList()));
    }

    public interface DbFunction {
        Object apply(Object database);
    }

    public interface Clock {
        long getTime();
    }
}
