package com.soltator.marketsection.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import soltator.web.app.R;

/** The sheet that thanks the user for a report stays until its button closes it. */
@RunWith(RobolectricTestRunner.class)
public class ReportSubmittedTest {
    @Test
    public void theButtonClosesTheSheet() {
        ReportSubmittedActivityWithBottomSheetBehaviour sheet = Robolectric.buildActivity(ReportSubmittedActivityWithBottomSheetBehaviour.class).setup().get();
        assertFalse(sheet.isFinishing());
        sheet.findViewById(R.id.got_it).performClick();
        assertTrue(sheet.isFinishing());
    }
}
