package eventstore;

import encoding.Encoding;

/** The store of events waiting to be sent: its encoding, its clock and the functions run in its database. */
public class EventStore {
    public static final Encoding ENCODING = new Encoding("proto");
    public final Clock clock;

    public EventStore(Clock clock) {
        this.clock = clock;
    }

    public interface DbFunction {
        Object apply(Object database);
    }

    public interface Clock {
        long getTime();
    }
}
