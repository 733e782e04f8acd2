package y5;

/**
 * Like RecordFailureSection but only sets the context's next time to clock plus delay; no events are handed over.
 */
public final class NextCallTimeSection implements com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection {
    public final TransportUploader uploader;
    public final com.google.android.datatransport.runtime.TransportContext transportContext;
    public final long delay;

    @Override
    public final Object execute() {
        uploader.eventStore.recordNextCallTime(transportContext, uploader.clock.getTime() + delay);
        return null;
    }

    public NextCallTimeSection(TransportUploader uploader, com.google.android.datatransport.runtime.TransportContext transportContext, long delay) {
        this.uploader = uploader;
        this.transportContext = transportContext;
        this.delay = delay;
    }
}
