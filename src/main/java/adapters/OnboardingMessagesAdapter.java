package adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.soltator.marketsection.R;
import com.soltator.marketsection.fragments.OnboardingMessageFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import flags.FeatureFlags;
import questionnaire.OnboardingMessage;

/**
 * The market onboarding's pages. Variant 1 (the short one) shows only the last page; any other
 * variant shows them all. Each page's picture and message are listed for variants 0 to 2.
 */
public class OnboardingMessagesAdapter extends FragmentStateAdapter {
    public final int variant;
    public final List<OnboardingMessage> messages = new ArrayList<>();
    /** The number of merchants in the user's market, once the remote config has it. */
    public Integer remoteConfigValue;

    public OnboardingMessagesAdapter(Fragment fragment, int variant) {
        super(fragment);
        this.variant = variant;
        if (!FeatureFlags.matches(1, variant)) {
            messages.add(page(R.drawable.onboarding_page_taste, R.string.onboarding_message_taste, R.string.onboarding_next));
            messages.add(page(R.drawable.onboarding_page_merchants, R.string.onboarding_message_merchants, R.string.onboarding_next));
        }
        messages.add(page(R.drawable.onboarding_page_club, R.string.onboarding_message_club, R.string.onboarding_get_started));
    }

    private static OnboardingMessage page(int image, int message, int button) {
        return new OnboardingMessage(Arrays.asList(image, image, image), Arrays.asList(message, message, message), button);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return OnboardingMessageFragment.newInstance(messages.get(position), position == messages.size() - 1, variant);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
