package app.sync;

import java.util.ArrayDeque;

/** The profile's pending syncs, in order; an entry may be put in front. */
public class SyncQueue {
    public final ArrayDeque<Entry> entries = new ArrayDeque<>();

    public synchronized void enqueue(Entry entry, boolean first) {
        if (first) {
            entries.addFirst(entry);
        } else {
            entries.addLast(entry);
        }
    }

    /** One sync to run. */
    public interface Entry {
        void run();
    }
}
