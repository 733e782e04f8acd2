package y5;

/**
 * Like j_2 but only sets the context's next time to clock plus delay; no events are handed over.
 */
public final class l_2 implements com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection {
    public final q_2 a;
    public final com.google.android.datatransport.runtime.TransportContext c;
    public final long d;

    @Override
    public final Object execute() {
        q_2 uploader = a;
        com.google.android.datatransport.runtime.TransportContext transportContext = this.c;
        long delay = d;
        uploader.c.recordNextCallTime(transportContext, uploader.g.getTime() + delay);
        return null;
    }

    public l_2(q_2 uploader, com.google.android.datatransport.runtime.TransportContext transportContext, long delay) {
        a = uploader;
        this.c = transportContext;
        d = delay;
    }
}
