package store;

import format.PayloadEncoding;

/** The store of events waiting to be sent: its default payload encoding and cursor functions. */
public final class EventStore {
    public static final PayloadEncoding DEFAULT_ENCODING = new PayloadEncoding("proto");

    public interface CursorFunction {
        Object apply(Object cursor);
    }
}
