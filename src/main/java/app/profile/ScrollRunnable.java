package app.profile;

/**
 * Work posted to a list's message queue; kind picks it. 13 redraws the profile's header section.
 */
public final class ScrollRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ScrollRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 13: {
                ProfileFragment2 fragment = (ProfileFragment2) target;
                if (fragment.profileAdapter != null) {
                    fragment.profileAdapter.notifySectionChanged();
                }
                return;
            }
            default:
                return;
        }
    }
}
