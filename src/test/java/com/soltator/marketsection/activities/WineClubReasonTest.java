/*
 * Checks ReasonActivityWithBottomSheetBehaviour against BackendServer, which is started once for
 * the class, with a new user signed in before each test. open builds a sheet from an intent, waits
 * for its reason list to get an adapter, then lays it out so that row can find rows by position.
 * One test follows a reason into its finer reasons and checks that both come back in the result;
 * the other checks that the sheet finishes at once when it has nothing to show.
 */
package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.WineClubReason;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.UserBackend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import app.network.TestUsers;
import backend.BackendServer;

/** The wine club's reason sheet (the subscription screen opens it to skip a box or leave the club: WineClubSubscriptionManagementTest): finer reasons, and a sheet without reasons. */
@RunWith(RobolectricTestRunner.class)
public class WineClubReasonTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    @Before
    public void signIn() throws Exception {
        UserBackend user = TestUsers.signInNew();
    }

    private static ReasonActivityWithBottomSheetBehaviour open(Intent intent) throws InterruptedException {
        ReasonActivityWithBottomSheetBehaviour sheet = Robolectric.buildActivity(ReasonActivityWithBottomSheetBehaviour.class, intent).setup().get();
        RecyclerView list = sheet.findViewById(R.id.recycler_view);
        // Polls up to 400 times, 50 ms apart (about 20 seconds), until the reasons have loaded and
        // the list has an adapter.
        for (int i = 0; i < 400 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return sheet;
    }

    private static TextView row(ReasonActivityWithBottomSheetBehaviour sheet, int position) {
        // findViewHolderForAdapterPosition only finds rows that are laid out, which is why open
        // lays the list out.
        return ((RecyclerView) sheet.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(position).itemView.findViewById(android.R.id.text1);
    }

    @Test
    public void aReasonWithFinerOnesOpensThemAndBothComeBack() throws Exception {
        ReasonActivityWithBottomSheetBehaviour sheet = open(new Intent().putExtra("WINE_CLUB_REASON_TYPE", ReasonActivityWithBottomSheetBehaviour.ReasonType.SKIP));
        // Row 3 of the skip reasons has finer reasons: tapping it starts another sheet with
        // FLAG_ACTIVITY_FORWARD_RESULT, so that sheet's answer goes to whoever asked the first
        // sheet.
        row(sheet, 3).performClick();
        Intent next = shadowOf(sheet).getNextStartedActivity();
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);

        ReasonActivityWithBottomSheetBehaviour finer = open(next);
        assertEquals("The shipping", row(finer, 1).getText().toString());
        row(finer, 1).performClick();
        // The result carries the parent reason and the chosen finer reason under separate extras.
        Intent result = shadowOf(finer).getResultIntent();
        assertEquals("The box costs too much", ((WineClubReason) result.getSerializableExtra("WINE_CLUB_REASON")).name);
        assertEquals("The shipping", ((WineClubReason) result.getSerializableExtra("WINE_CLUB_SUB_REASON")).name);
    }

    @Test
    public void aSheetWithoutAKnownTypeOrFinerReasonsCloses() {
        assertTrue(Robolectric.buildActivity(ReasonActivityWithBottomSheetBehaviour.class, new Intent()).setup().get().isFinishing());
        // No type at all, or SUB_REASONS with no parent reason to take them from, leaves the sheet
        // nothing to list, so it finishes during setup.
        assertTrue(Robolectric.buildActivity(ReasonActivityWithBottomSheetBehaviour.class, new Intent().putExtra("WINE_CLUB_REASON_TYPE", ReasonActivityWithBottomSheetBehaviour.ReasonType.SUB_REASONS)).setup().get().isFinishing());
    }
}
