/*
 * Drives the feed's header, onboarding and register-now cards with clicks and checks which screens
 * they start, using a fresh FragmentActivity per test. The header test also runs the photo screen
 * the post button opens: it feeds the camera a frame, presses the shutter and waits for the screen
 * to finish with an OK result pointing at a non-empty file. The onboarding test walks the three
 * rows of the nested services list and checks each opens friend finding with its own flag set.
 * Started screens are read from the activity's shadow, which hands back the most recent started
 * intent.
 */
package app.activityfeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.activities.CapturePostPhotoActivity;
import com.soltator.camera.CameraFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adapters.AdapterHost;
import soltator.web.app.R;

@RunWith(RobolectricTestRunner.class)
public class FeedCardsTest {
    private FragmentActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Returns the class name of the next started intent; it fails with an exception if nothing was
     * started.
     */
    private String nextScreen() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    @Test
    public void theHeaderWelcomesTheUserWithoutALogoAndOpensPostingAndRating() throws InterruptedException {
        // Stores a first name and removes any logo preference, so the header must fall back to the
        // greeting with the wave image.
        CoreApplication.instance.getPreferences().edit().putString("pref_key_first_name", "Ana").remove("pref_key_logo").commit();
        HeaderAdapter header = new HeaderAdapter(new AdapterHost(), activity);
        HeaderAdapter.HeaderViewHolder holder = header.onCreateItemViewHolder(new FrameLayout(activity));
        header.onBindViewHolder(holder, 0);
        assertEquals("Welcome back, Ana", holder.welcomeText.getText().toString());
        assertEquals(View.VISIBLE, holder.waveImage.getVisibility());
        // INVISIBLE rather than GONE keeps the logo's space in the layout.
        assertEquals(View.INVISIBLE, holder.logoImage.getVisibility());

        holder.postPhotoView.performClick();
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.soltator.activities.CapturePostPhotoActivity", post.getComponent().getClassName());
        // The photo screen, opened so (no picture), shows the camera: its shutter takes the photo, which comes back.
        CapturePostPhotoActivity screen = Robolectric.buildActivity(CapturePostPhotoActivity.class, post).setup().get();
        CameraFragment camera = (CameraFragment) screen.getSupportFragmentManager().findFragmentById(R.id.camera_container);
        // Puts a fixed frame into the camera so the shutter has bytes to save without real
        // hardware.
        camera.camera.frame = new byte[] {(byte) 0xFF, (byte) 0xD8, 7, (byte) 0xFF, (byte) 0xD9};
        camera.shutter.performClick();
        // Polls for at most 250 rounds of 20 ms, about five seconds, idling the main looper each
        // round so posted callbacks run, and stops as soon as the screen starts finishing.
        for (int i = 0; i < 250 && !screen.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result intent carries the saved photo's file path as its data; a length above zero
        // shows the frame was written.
        assertTrue(new java.io.File(shadowOf(screen).getResultIntent().getData().getPath()).length() > 0);
        holder.rateWineView.performClick();
        assertEquals("com.soltator.activities.SearchWineActivity", nextScreen());
    }

    @Test
    public void theOnboardingServicesFindFriendsThroughTheirNetworkAndRegisterNowSignsUp() {
        OnboardingAdapter onboarding = new OnboardingAdapter(new AdapterHost(), activity);
        // The services list is a nested adapter inside the onboarding card's holder, taken from
        // the card's social media list view.
        RecyclerView.Adapter<RecyclerView.ViewHolder> services = onboarding.onCreateItemViewHolder(new FrameLayout(activity)).socialMediaList.getAdapter();
        String[] flags = {"LAUNCH_FACEBOOK_FRIENDS", "LAUNCH_TWITTER_FRIENDS", "LAUNCH_GMAIL_CONTACTS"};
        assertEquals(3, services.getItemCount());
        for (int i = 0; i < flags.length; i++) {
            // A new row is created for each position with view type 0, so each click runs only the
            // handler bound for that index.
            RecyclerView.ViewHolder row = services.onCreateViewHolder(new FrameLayout(activity), 0);
            services.onBindViewHolder(row, i);
            row.itemView.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals("com.soltator.activities.FindFriendsActivity", intent.getComponent().getClassName());
            // The flag at the same index as the row must be true, which ties each row to exactly
            // the service in that position.
            assertTrue(intent.getBooleanExtra(flags[i], false));
        }

        RegisterNowAdapter registerNow = new RegisterNowAdapter(new AdapterHost(), activity);
        registerNow.onCreateItemViewHolder(new FrameLayout(activity)).registerNowView.performClick();
        assertEquals("com.soltator.activities.RegisterActivity", nextScreen());
    }
}
