package app.soldanor;

import com.soltator.marketsection.fragments.OnboardingMessagesFragment;

import app.auth.RemoteConfigManager2;

import onboarding.OnboardingMessagesAdapter;

public class OnboardingCallback implements qa.p_2 {
    public final OnboardingMessagesFragment fragment;

    public OnboardingCallback(final OnboardingMessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(final qa.a_2 rawConfig) {
        // The value is dropped once the activity is gone or finishing, or while no adapter exists
        // yet. It is parsed as an Integer.
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            final OnboardingMessagesAdapter adapter = this.fragment.adapter;
            if (adapter != null) {
                adapter.remoteConfigValue = RemoteConfigManager2.getInstance().parseValue(rawConfig, Integer.class);
            }
        }
    }

    @Override
    public void b(final qa.b_2 cancelEvent) {
    }
}
