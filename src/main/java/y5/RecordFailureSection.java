package y5;

/**
 * Guarded step that passes the events to the store's a1, then sets the context's next time to
 * clock plus backoff.
 */
public final class RecordFailureSection implements com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection {
    public final TransportUploader a;
    public final Iterable c;
    public final com.google.android.datatransport.runtime.TransportContext d;
    public final long q;

    @Override
    public final Object execute() {
        TransportUploader uploader = a;
        Iterable events = this.c;
        com.google.android.datatransport.runtime.TransportContext transportContext = d;
        long backoffDelay = q;
        uploader.eventStore.recordFailure(events);
        // With the clock at 1000 and backoffDelay 500, the store gets 1500.
        uploader.eventStore.recordNextCallTime(transportContext, uploader.clock.getTime() + backoffDelay);
        return null;
    }

    public RecordFailureSection(TransportUploader uploader, Iterable events, com.google.android.datatransport.runtime.TransportContext transportContext, long backoffDelay) {
        a = uploader;
        this.c = events;
        d = transportContext;
        q = backoffDelay;
    }
}
