package app.activityfeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adapters.AdapterHost;

@RunWith(RobolectricTestRunner.class)
public class FeedCardsTest {
    private FragmentActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private String nextScreen() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    @Test
    public void theHeaderWelcomesTheUserWithoutALogoAndOpensPostingAndRating() {
        CoreApplication.instance.getPreferences().edit().putString("pref_key_first_name", "Ana").remove("pref_key_logo").commit();
        HeaderAdapter header = new HeaderAdapter(new AdapterHost(), activity);
        HeaderAdapter.HeaderViewHolder holder = header.onCreateItemViewHolder(new FrameLayout(activity));
        header.onBindViewHolder(holder, 0);
        assertEquals("Welcome back, Ana", holder.welcomeText.getText().toString());
        assertEquals(View.VISIBLE, holder.waveImage.getVisibility());
        assertEquals(View.INVISIBLE, holder.logoImage.getVisibility());

        holder.postPhotoView.performClick();
        assertEquals("com.soltator.activities.CapturePostPhotoActivity", nextScreen());
        holder.rateWineView.performClick();
        assertEquals("com.soltator.activities.SearchWineActivity", nextScreen());
    }

    @Test
    public void theOnboardingServicesFindFriendsThroughTheirNetworkAndRegisterNowSignsUp() {
        OnboardingAdapter onboarding = new OnboardingAdapter(new AdapterHost(), activity);
        RecyclerView.Adapter<RecyclerView.ViewHolder> services = onboarding.onCreateItemViewHolder(new FrameLayout(activity)).socialMediaList.getAdapter();
        String[] flags = {"LAUNCH_FACEBOOK_FRIENDS", "LAUNCH_TWITTER_FRIENDS", "LAUNCH_GMAIL_CONTACTS"};
        assertEquals(3, services.getItemCount());
        for (int i = 0; i < flags.length; i++) {
            RecyclerView.ViewHolder row = services.onCreateViewHolder(new FrameLayout(activity), 0);
            services.onBindViewHolder(row, i);
            row.itemView.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals("com.soltator.activities.FindFriendsActivity", intent.getComponent().getClassName());
            assertTrue(intent.getBooleanExtra(flags[i], false));
        }

        RegisterNowAdapter registerNow = new RegisterNowAdapter(new AdapterHost(), activity);
        registerNow.onCreateItemViewHolder(new FrameLayout(activity)).registerNowView.performClick();
        assertEquals("com.soltator.activities.RegisterActivity", nextScreen());
    }
}
