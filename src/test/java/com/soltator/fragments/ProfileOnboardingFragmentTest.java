/*
 * Checks that the profile onboarding sheet re-reads its steps on resume. A label scan stored while
 * the host activity is paused marks the SCAN_LABEL step done, adds a fifth of the progress bar and
 * checks that step's row.
 */
package com.soltator.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.LabelScan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.auth.AppFlags;
import database.DaoProvider;

@RunWith(RobolectricTestRunner.class)
public class ProfileOnboardingFragmentTest {

    @Test
    public void aScanDoneWhileAwayIsCheckedAndFillsTheBarWhenTheSheetShowsAgain() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        ProfileOnboardingFragment sheet = new ProfileOnboardingFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, sheet).commitNow();
        ShadowLooper.idleMainLooper();
        int before = sheet.progressView.getProgress();
        // The scan step's row is its position in the BASIC level's list of steps.
        int scanRow = AppFlags.OnboardingStep.getSteps(AppFlags.UserLevel.BASIC).indexOf(AppFlags.OnboardingStep.SCAN_LABEL);
        assertFalse(sheet.adapter.items.get(scanRow).completed);

        // The scan is stored between pause and resume, so only the sheet's resume path can pick it
        // up.
        controller.pause();
        DaoProvider.getLabelScanDao().insert(new LabelScan(null, 7L, 1L, null, null, null));
        controller.resume();
        ShadowLooper.idleMainLooper();

        // Five BASIC steps: one more done adds a fifth of the bar.
        assertEquals(before + 20, sheet.progressView.getProgress());
        // The adapter's item for the step is now marked complete.
        assertTrue(sheet.adapter.items.get(scanRow).completed);
        View list = sheet.list;
        // The list is measured and laid out by hand at 1080 × 1920 so that a view holder exists
        // for the scan row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertTrue(((CheckedTextView) sheet.list.findViewHolderForAdapterPosition(scanRow).itemView).isChecked());
    }
}
