/*
 * Tests the market onboarding as it sits inside a MerchandizingFragment added to a bare
 * BaseActivity. Before each test, the setup resets the session singletons and the hidden flag,
 * opens the page and records its activity controller. A test can call the setup again to open a
 * fresh page, and every recorded page is torn down afterwards. page() and lastPage() read the
 * pager's current page fragment. The tests cover the three-page default, the questionnaire at its
 * end, the fifteen-day "remind me later" and a one-page variant chosen by remote config.
 */
package com.soltator.marketsection.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.marketsection.MerchandizingFragment;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.TasteProfileQuestionnaireActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.merchandising.FeatureFlags;
import app.network.TestUsers;
import backend.BackendServer;
import app.merchandising.SessionManager2;
import markethelpers.MarketSession;

/** The market onboarding at the top of the home pager's market page: its pages, its questionnaire, "remind me later". */
@RunWith(RobolectricTestRunner.class)
public class OnboardingMessagesFragmentTest {
    /**
     * The first controller opened; the questionnaire test reads its started activities and pauses
     * and resumes it.
     */
    private ActivityController<BaseActivity> main;
    /**
     * Every controller opened during a test, including those from calling openTheMarketPage again,
     * so the teardown destroys each one.
     */
    private final List<ActivityController<BaseActivity>> opened = new ArrayList<>();
    /**
     * This field and the next are overwritten whenever the setup runs, so after a reopen they
     * refer to the newest page.
     */
    private MerchandizingFragment market;
    private OnboardingMessagesFragment onboarding;

    @Before
    public void openTheMarketPage() throws Exception {
        BackendServer.start();
        TestUsers.signInNew();
        // Both singletons outlive a single test, so they are reset here before the page opens.
        SessionManager2.getInstance().reset();
        MarketSession.getInstance().setOnboardingHidden(false);
        // The market page as the home pager shows it: a fragment of the app's screen (a BaseActivity, as MainActivity is).
        main = Robolectric.buildActivity(BaseActivity.class).setup();
        opened.add(main);
        market = new MerchandizingFragment();
        // commitNow adds the market fragment synchronously. The idle that follows runs queued
        // main-thread work so the child onboarding fragment exists for the lookup.
        main.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, market).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        onboarding = (OnboardingMessagesFragment) market.getChildFragmentManager().findFragmentById(R.id.onboarding_messages_fragment_container_view);
    }

    @After
    public void closeTheMarketPages() {
        for (ActivityController<BaseActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    /** The shown page's view: the pager's fragments are tagged "f" and their position. */
    private View page() {
        // Idles first so that a page change started by a click has its fragment in place before
        // the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = onboarding.getChildFragmentManager().findFragmentByTag("f" + onboarding.pager.getCurrentItem());
        return page.getView();
    }

    private View lastPage() {
        // Two clicks of the page button move from page 0 to page 2, the last of the default three.
        // The "remind" link must show only on that page.
        for (int i = 0; i < 2; i++) {
            page().findViewById(R.id.button).performClick();
        }
        View last = page();
        assertEquals(2, onboarding.pager.getCurrentItem());
        assertEquals(View.VISIBLE, last.findViewById(R.id.remind).getVisibility());
        return last;
    }

    @Test
    public void theLastPageOpensTheQuestionnaireAndTheOnboardingGoes() {
        assertEquals("Tell us your taste and get wines picked for you.", ((TextView) page().findViewById(R.id.message)).getText().toString());
        assertEquals(View.GONE, page().findViewById(R.id.remind).getVisibility());

        View last = lastPage();
        assertEquals("Get started", ((TextView) last.findViewById(R.id.button)).getText().toString());
        last.findViewById(R.id.button).performClick();

        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(TasteProfileQuestionnaireActivity.class.getName(), opened.getComponent().getClassName());
        // The looper's clock moves on a second, and the activity pauses and resumes, before the
        // onboarding is expected to be gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        main.pause().resume();
        assertEquals(View.GONE, market.onboarding.getVisibility());
    }

    @Test
    public void remindMeLaterHidesTheOnboardingForFifteenDays() throws Exception {
        long now = System.currentTimeMillis();
        lastPage().findViewById(R.id.remind).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, market.onboarding.getVisibility());
        // The stored value is a time in milliseconds, and it defaults to zero when the key is
        // missing. For example, with now at N, fifteen days add 1,296,000,000 ms, so the stored
        // time must lie within 3,660,000 ms (61 minutes) of N + 1,296,000,000.
        long until = CoreApplication.instance.getPreferences().getLong("hide onboarding campaign until", 0);
        // 15 calendar days: an hour more or less where the clocks change.
        assertTrue(Math.abs(until - now - Duration.ofDays(15).toMillis()) <= Duration.ofMinutes(61).toMillis());

        // Once the 15 days are over, a new market page (a new session) shows it again.
        CoreApplication.instance.getPreferences().edit().putLong("hide onboarding campaign until", now - 1).apply();
        // The session flag is cleared as in the setup, so only the stored time, now one
        // millisecond in the past, decides whether the new page shows.
        MarketSession.getInstance().setOnboardingHidden(false);
        openTheMarketPage();
        assertEquals(View.VISIBLE, market.onboarding.getVisibility());
    }

    @Test
    public void theShortVariantShowsOnlyTheLastPage() throws Exception {
        // Variant 1 is set as a remote config default before the page opens. The finally block
        // sets 0 back so the other tests keep the three-page pager that lastPage() expects.
        FirebaseRemoteConfig.getInstance().setDefaults(Map.of(FeatureFlags.ONBOARDING_MESSAGES_VARIANT, 1));
        try {
            openTheMarketPage();
            assertEquals(1, onboarding.pager.getAdapter().getItemCount());
            assertEquals("Start with a few questions about what you like.", ((TextView) page().findViewById(R.id.message)).getText().toString());
            assertEquals(View.VISIBLE, page().findViewById(R.id.remind).getVisibility());
        } finally {
            FirebaseRemoteConfig.getInstance().setDefaults(Map.of(FeatureFlags.ONBOARDING_MESSAGES_VARIANT, 0));
        }
    }
}
