package app.profile;

import android.content.Intent;

import com.soltator.activities.CreateNewAccountActivity;
import com.soltator.fragments.ProfileOnboardingPagerFragment;

import api.SocialLoginApi;
import soltator.web.app.R;

/**
 * Sets up a profile onboarding page's button; kind 0 is the create-profile page (UiTask kind 13):
 * with the device's Facebook sign-in the profile is made from it, else the sign-up screen opens.
 */
public final class ItemClickRunnable implements Runnable {
    public final ProfileOnboardingPagerFragment fragment;
    public final boolean withFacebook;
    public final int kind;

    public ItemClickRunnable(ProfileOnboardingPagerFragment fragment, boolean withFacebook, int kind) {
        this.fragment = fragment;
        this.withFacebook = withFacebook;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.rootView.findViewById(R.id.onboarding_button).setOnClickListener(view -> {
            if (withFacebook) {
                SocialLoginApi.loginWithFacebook(fragment.account.getUserId(), fragment.account.getToken());
            } else {
                fragment.startActivity(new Intent(view.getContext(), CreateNewAccountActivity.class)
                        .putExtra("from", fragment.requireActivity().getClass().getSimpleName()));
            }
        });
    }
}
