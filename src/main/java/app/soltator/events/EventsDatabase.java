package app.soltator.events;

/** The local store of events waiting to be sent: its row callback and its record. */
public final class EventsDatabase {
    public static final transport.Encoding ENCODING = new transport.Encoding("proto");

    private EventsDatabase() {
    }

    /** Reads the rows of a query's cursor. */
    public interface RowProcessor {
        Object apply(Object cursor);
    }

    /** One stored event: its name, its parameters and its extra data. */
    public static final class EventRecord {
        public final String name;
        public final String params;
        public final String extra;

        public EventRecord(String name, String params, String extra) {
            this.name = name;
            this.params = params;
            this.extra = extra;
        }
    }
}
