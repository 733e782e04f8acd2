package app.profile;

/**
 * Background work of the profile's onboarding banner; kind picks it. 10 recomputes the BASIC
 * progress, which posts the new percent to the banner.
 */
public final class OnboardingRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public OnboardingRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10:
                ((ProfileFragment2) target).updateProgress();
                return;
            default:
                return;
        }
    }
}
