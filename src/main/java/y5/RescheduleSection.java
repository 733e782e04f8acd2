/*
 * Guarded step that hands the transport context back to the uploader's work scheduler for another
 * attempt; unlike the other sections here, it writes nothing to the event store.
 */
package y5;

public final class RescheduleSection implements com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection {
    public final TransportUploader uploader;
    public final com.google.android.datatransport.runtime.TransportContext transportContext;
    public final int attemptNumber;

    @Override
    public final Object execute() {
        // The attempt passed on is one past the one held: with attemptNumber 2, the scheduler gets
        // 3.
        uploader.workScheduler.schedule(transportContext, attemptNumber + 1);
        return null;
    }

    public RescheduleSection(TransportUploader uploader, com.google.android.datatransport.runtime.TransportContext transportContext, int attemptNumber) {
        this.uploader = uploader;
        this.transportContext = transportContext;
        this.attemptNumber = attemptNumber;
    }
}
