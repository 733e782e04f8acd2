/*
 * A shared, stateless Runnable that turns off the onboarding flag in SessionManager2; through
 * INSTANCE callers can post it without creating a new task.
 */
package app.soldanor;

import com.soltator.marketsection.fragments.OnboardingMessagesFragment;

import app.merchandising.SessionManager2;

public final class OnboardingDismissTask implements Runnable {
    public static final OnboardingDismissTask INSTANCE;

    static {
        INSTANCE = new OnboardingDismissTask();
    }

    public OnboardingDismissTask() {
    }

    @Override
    public final void run() {
        int value = OnboardingMessagesFragment.INITIAL_PAGE;
        SessionManager2.getInstance().setOnboardingEnabled(false);
    }
}
