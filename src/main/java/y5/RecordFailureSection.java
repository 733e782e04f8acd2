package y5;

/**
 * Guarded step that passes the events to the store's recordFailure, then sets the context's next
 * time to clock plus backoff.
 */
public final class RecordFailureSection implements com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection {
    public final TransportUploader uploader;
    public final Iterable events;
    public final com.google.android.datatransport.runtime.TransportContext transportContext;
    public final long backoffDelay;

    @Override
    public final Object execute() {
        uploader.eventStore.recordFailure(events);
        // With the clock at 1000 and backoffDelay 500, the store gets 1500.
        uploader.eventStore.recordNextCallTime(transportContext, uploader.clock.getTime() + backoffDelay);
        return null;
    }

    public RecordFailureSection(TransportUploader uploader, Iterable events, com.google.android.datatransport.runtime.TransportContext transportContext, long backoffDelay) {
        this.uploader = uploader;
        this.events = events;
        this.transportContext = transportContext;
        this.backoffDelay = backoffDelay;
    }
}
