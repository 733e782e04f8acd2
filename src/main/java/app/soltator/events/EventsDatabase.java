package app.soltator.events;

/** The local store of events waiting to be sent: its row callback and its record. */
public final class EventsDatabase {
    public static final transport.Encoding ENCODING = new transport.Encoding("proto");

    /** How many events were dropped unsent, by reason and target. */
    public final java.util.Map<String, Integer> dropped = new java.util.concurrent.ConcurrentHashMap<>();

    private EventsDatabase() {
    }

    /** Hands the query's cursor to the processor and closes it after. */
    public static Object forEachRow(android.database.Cursor cursor, RowProcessor processor) {
        try {
            return processor.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public void markFailed(int eventId, logging.EventStatus.Reason reason, String target) {
        dropped.merge(reason + " " + target, 1, Integer::sum);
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
