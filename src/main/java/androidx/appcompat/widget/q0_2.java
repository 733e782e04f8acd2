package androidx.appcompat.widget;

import com.soltator.activities.SplashActivity;

/** The app's own UI step (not appcompat's): runs the step of its target picked by kind. */
public final class q0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public q0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 7) {
            // The database is tidied: the start goes on to the main screen.
            ((SplashActivity) target).openMain();
        }
    }
}
