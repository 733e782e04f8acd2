package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import app.history.RegionTasteSection;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.marketsection.fragments.TriedFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import soltator.web.app.R;

/** The taste profile, opened as the profile's header opens it. */
@RunWith(RobolectricTestRunner.class)
public class UserPreferenceActivityTest {
    @Test
    public void checkingAChipShowsItsPartOfTheProfile() {
        UserPreferenceActivity activity = Robolectric.buildActivity(UserPreferenceActivity.class).setup().get();
        assertEquals("Styles", activity.binding.titleView.getText().toString());

        activity.chipGroup.check(R.id.regions);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("Regions", activity.binding.titleView.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.taste_profile_regions), ((ColorDrawable) activity.binding.background.getBackground()).getColor());
        RegionTasteSection pages = (RegionTasteSection) activity.binding.viewPager.getAdapter();
        assertEquals(3, pages.getItemCount());
        assertEquals("Regions you like", pages.getTitle(pages.getTab(1)));
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(page -> page instanceof TriedFragment && page.isAdded()));
    }

    @Test
    public void collapsingTheHeaderFadesItsTitle() {
        UserPreferenceActivity activity = Robolectric.buildActivity(UserPreferenceActivity.class).setup().get();
        AppBarLayout appBar = activity.findViewById(R.id.app_bar);

        appBar.setExpanded(false, false);
        appBar.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.binding.titleView.getAlpha() < 1f);
        assertEquals(activity.binding.titleView.getAlpha(), activity.binding.subtitleView.getAlpha(), 0f);
    }
}
