package y5;

/**
 * Guarded step that reschedules the context with the next attempt number, so attempt 2 is passed
 * on as 3.
 */
public final class k_2 implements com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection {
    public final q_2 a;
    public final com.google.android.datatransport.runtime.TransportContext c;
    public final int d;

    @Override
    public final Object execute() {
        q_2 uploader = this.a;
        com.google.android.datatransport.runtime.TransportContext transportContext = this.c;
        int attemptNumber = this.d;
        uploader.d.schedule(transportContext, attemptNumber + 1);
        return null;
    }

    public k_2(q_2 uploader, com.google.android.datatransport.runtime.TransportContext transportContext, int attemptNumber) {
        this.a = uploader;
        this.c = transportContext;
        this.d = attemptNumber;
    }
}
