package app.dispatch;

/** The fragments' strict mode policy: who hears its violations. */
public final class PolicyHolder {
    private PolicyHolder() {
    }

    /** Hears a strict mode violation. */
    public interface ViolationListener {
        void onViolation(StrictViolation violation);
    }

    /** A policy's hook, handing its violations to its listener. */
    public static class PolicyListener {
        public final ViolationListener listener;

        public PolicyListener(ViolationListener listener) {
            this.listener = listener;
        }
    }
}
