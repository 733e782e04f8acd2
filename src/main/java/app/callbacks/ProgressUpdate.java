package app.callbacks;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.profile.ProfileFragment2;
import soltator.web.app.R;

/**
 * Shows a progress value on the UI thread; kind picks the view. 2: the profile's onboarding
 * banner shows the percent as text and fills its bar to the same share.
 */
public final class ProgressUpdate implements Runnable {
    public final Object target;
    public final int value;
    public final int kind;

    public ProgressUpdate(Object target, int value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                ProfileFragment2 fragment = (ProfileFragment2) target;
                if (!fragment.isAdded()) {
                    return;
                }
                fragment.onboardingPercent.setText(fragment.getString(R.string.x_percent, String.valueOf(value)));
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) fragment.onboardingProgressBar.getLayoutParams();
                params.matchConstraintPercentWidth = value / 100f;
                fragment.onboardingProgressBar.setLayoutParams(params);
                return;
            }
            default:
                return;
        }
    }
}
