package app.profile;

import android.view.View;

/**
 * Click on a profile control; kind picks the action. 22, the onboarding progress banner, opens the
 * onboarding sheet and turns the chevron, as the first visit does.
 */
public final class OnboardingClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public OnboardingClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 22: {
                ProfileFragment2 fragment = (ProfileFragment2) target;
                fragment.expandOnboarding();
                fragment.animateChevron(true);
                return;
            }
            default:
                return;
        }
    }
}
