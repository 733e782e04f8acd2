/*
 * Receives a Firebase database value for the onboarding messages screen and stores it, parsed as
 * an Integer, on the fragment's adapter. Cancellation does nothing, so the adapter keeps its
 * previous value.
 */
package app.soldanor;

import com.soltator.marketsection.fragments.OnboardingMessagesFragment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.auth.RemoteConfigManager2;

import adapters.OnboardingMessagesAdapter;

public class OnboardingCallback implements ValueEventListener {
    public final OnboardingMessagesFragment fragment;

    public OnboardingCallback(final OnboardingMessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChange(final DataSnapshot rawConfig) {
        // Skips the update when the fragment has no activity or its activity is finishing, so late
        // callbacks leave a closing screen alone.
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            final OnboardingMessagesAdapter adapter = this.fragment.adapter;
            if (adapter != null) {
                adapter.remoteConfigValue = RemoteConfigManager2.getInstance().parseValue(rawConfig, Integer.class);
            }
        }
    }

    @Override
    public void onCancelled(final DatabaseError cancelEvent) {
    }
}
