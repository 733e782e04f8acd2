package y5;

/**
 * Like RecordFailureSection but only sets the context's next time to clock plus delay; no events are handed over.
 */
public final class NextCallTimeSection implements com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection {
    public final TransportUploader a;
    public final com.google.android.datatransport.runtime.TransportContext c;
    public final long d;

    @Override
    public final Object execute() {
        TransportUploader uploader = a;
        com.google.android.datatransport.runtime.TransportContext transportContext = this.c;
        long delay = d;
        uploader.eventStore.recordNextCallTime(transportContext, uploader.clock.getTime() + delay);
        return null;
    }

    public NextCallTimeSection(TransportUploader uploader, com.google.android.datatransport.runtime.TransportContext transportContext, long delay) {
        a = uploader;
        this.c = transportContext;
        d = delay;
    }
}
