package app.callbacks2;

import eventstore.EventStore;

/** Sends the stored events of the event store. */
public class EventUploader {
    public final EventStore eventStore;

    public EventUploader(EventStore eventStore) {
        this.eventStore = eventStore;
    }
}
