package y5;

/**
 * Guarded step that reschedules the context with the next attempt number, so attempt 2 is passed
 * on as 3.
 */
public final class k_2 implements a6.b_2.a_2 {
    public final q_2 a;
    public final s5.q_2 c;
    public final int d;

    @Override
    public final Object d() {
        q_2 uploader = this.a;
        s5.q_2 transportContext = this.c;
        int attemptNumber = this.d;
        uploader.d.a(transportContext, attemptNumber + 1);
        return null;
    }

    public k_2(q_2 uploader, s5.q_2 transportContext, int attemptNumber) {
        this.a = uploader;
        this.c = transportContext;
        this.d = attemptNumber;
    }
}
