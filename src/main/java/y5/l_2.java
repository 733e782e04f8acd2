package y5;

/**
 * Like j_2 but only sets the context's next time to clock plus delay; no events are handed over.
 */
public final class l_2 implements a6.b_2.a_2 {
    public final q_2 a;
    public final s5.q_2 c;
    public final long d;

    @Override
    public final Object d() {
        q_2 uploader = a;
        s5.q_2 transportContext = this.c;
        long delay = d;
        uploader.c.w(transportContext, uploader.g.a() + delay);
        return null;
    }

    public l_2(q_2 uploader, s5.q_2 transportContext, long delay) {
        a = uploader;
        this.c = transportContext;
        d = delay;
    }
}
