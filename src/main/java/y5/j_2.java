package y5;

/**
 * Guarded step that passes the events to the store's a1, then sets the context's next time to
 * clock plus backoff.
 */
public final class j_2 implements a6.b_2.a_2 {
    public final q_2 a;
    public final Iterable c;
    public final s5.q_2 d;
    public final long q;

    @Override
    public final Object d() {
        q_2 uploader = a;
        Iterable events = this.c;
        s5.q_2 transportContext = d;
        long backoffDelay = q;
        uploader.c.a1(events);
        // With g.a() at 1000 and backoffDelay 500, the store gets 1500.
        uploader.c.w(transportContext, uploader.g.a() + backoffDelay);
        return null;
    }

    public j_2(q_2 uploader, Iterable events, s5.q_2 transportContext, long backoffDelay) {
        a = uploader;
        this.c = events;
        d = transportContext;
        q = backoffDelay;
    }
}
