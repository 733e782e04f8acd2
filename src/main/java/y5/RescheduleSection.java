package y5;

/**
 * Guarded step that reschedules the context with the next attempt number, so attempt 2 is passed
 * on as 3.
 */
public final class RescheduleSection implements com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection {
    public final TransportUploader a;
    public final com.google.android.datatransport.runtime.TransportContext c;
    public final int d;

    @Override
    public final Object execute() {
        TransportUploader uploader = this.a;
        com.google.android.datatransport.runtime.TransportContext transportContext = this.c;
        int attemptNumber = this.d;
        uploader.workScheduler.schedule(transportContext, attemptNumber + 1);
        return null;
    }

    public RescheduleSection(TransportUploader uploader, com.google.android.datatransport.runtime.TransportContext transportContext, int attemptNumber) {
        this.a = uploader;
        this.c = transportContext;
        this.d = attemptNumber;
    }
}
