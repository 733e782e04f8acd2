/*
 * Robolectric tests of the page of a user's wine whose label scan matched no wine. openScan stores
 * the scan with a chosen match status and opens the page for it. One test sends the scan for
 * manual matching and checks the new status both locally and on the backend server, and that the
 * page hands over to UnmatchedPreviewActivity and finishes. Another identifies the wine through
 * WineListForChangeWine and delivers that screen's result back by hand. The last checks that a
 * blurry picture hides the manual matching control.
 */
package app.wine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.soltator.activities.UnmatchedPreviewActivity;
import com.soltator.activities.WineDetailActivity;
import com.soltator.activities.WineListForChangeWine;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.FutureTask;

import app.commands.CommandQueue;
import app.network.TestUsers;
import backend.BackendServer;
import database.DaoProvider;
import soltator.web.app.R;

/** The page of the user's wine whose label scan matched no wine (as the recently scanned band opens it). */
@RunWith(RobolectricTestRunner.class)
public class UnusableWineViewHolderTest {
    /** The page of user's wine 10, whose label scan 5 (50 on the backend) matched no wine: its one row. */
    public static View openScan(MatchStatus status) {
        // The status is stored exactly as given; null stands for a scan that was never sent.
        DaoProvider.getLabelScanDao().insert(new LabelScan(5L, 50L, null, null, status, null));
        UserVintage scanned = new UserVintage();
        scanned.setLocal_id(10L);
        scanned.setLocal_label_id(5L);
        DaoProvider.getUserVintageDao().insert(scanned);
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("LOCAL_USER_VINTAGE_ID", 10L)).setup().get();
        // Measure and layout make the list create its rows, so that the holder at position 0
        // exists.
        page.binding.recyclerView.measure(0, 0);
        page.binding.recyclerView.layout(0, 0, 1080, 1920);
        return page.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void aScanThatMatchedNoWineIsSentToBeMatchedByHandFromItsPage() throws Exception {
        // The server is kept so that the test can read the label scans it received.
        BackendServer backend = BackendServer.start();
        TestUsers.signInNewSetCurrent();
        View row = openScan(null);
        assertEquals("Send for manual matching", ((TextView) row.findViewById(R.id.manual_matching_text)).getText().toString());

        row.findViewById(R.id.manual_matching).performClick();
        // A no-op task queued after the tap's work; get() returns once the queue has run it.
        FutureTask<Void> sent = new FutureTask<>(() -> null);
        CommandQueue.getInstance().enqueue(sent);
        sent.get();

        assertEquals(MatchStatus.InProgress, DaoProvider.getLabelScanDao().load(5L).getMatch_status());
        // The local scan 5 is sent under its backend id 50, and the backend stores the status as
        // "in_progress".
        assertEquals("in_progress", backend.wines.labelScans.get(50L).get("match_status").getAsString());
        WineDetailActivity page = (WineDetailActivity) row.getContext();
        // After sending, the page starts the unmatched preview screen and finishes itself.
        assertEquals(UnmatchedPreviewActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aScanThatMatchedNoWineIsIdentifiedFromTheWineListAndItsPageShowsTheWine() {
        // Wine 2 with its single vintage 3, which is therefore the first entry in the wine list.
        DaoProvider.getDaoSession().getWineDao().insert(new Wine(2L, "Reserva", null, null, null, null, null));
        DaoProvider.getVintageDao().insert(new Vintage(3L, 2L, "2018", null, null));
        View row = openScan(MatchStatus.None);
        WineDetailActivity page = (WineDetailActivity) row.getContext();
        row.findViewById(R.id.identify_wine_button).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        // The page asks for the wine list with request code 5.
        assertEquals(5, asked.requestCode);
        WineListForChangeWine list = Robolectric.buildActivity(WineListForChangeWine.class, asked.intent).setup().get();
        list.pick(list.vintages.get(0));
        // Robolectric does not route results between activities, so the list's result code and
        // intent are handed to the page by hand.
        shadowOf(page).receiveResult(asked.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());

        // The picked vintage is stored on label scan 5.
        assertEquals(3L, (long) DaoProvider.getLabelScanDao().load(5L).getVintage_id());
        // The page then starts itself again, and the page built from that intent shows the picked
        // wine's name in its title.
        WineDetailActivity again = Robolectric.buildActivity(WineDetailActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals("Reserva", again.binding.toolbar.getTitle().toString());
    }

    @Test
    public void anUnusablePictureIsNotOfferedForManualMatching() {
        View row = openScan(MatchStatus.UnusableBlurry);
        assertEquals(View.GONE, row.findViewById(R.id.manual_matching).getVisibility());
    }
}
