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
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.FutureTask;

import app.commands.CommandQueue;
import app.network.TestUsers;
import backend.BackendServer;
import database.DaoProvider;
import soltator.web.app.R;

/** The page of the user's wine whose label scan matched no wine (as the recently scanned band opens it). */
@RunWith(RobolectricTestRunner.class)
public class UnusableWineViewHolderTest {
    private static View openScan(MatchStatus status) {
        DaoProvider.getLabelScanDao().insert(new LabelScan(5L, 50L, null, null, status, null));
        UserVintage scanned = new UserVintage();
        scanned.setLocal_id(10L);
        scanned.setLocal_label_id(5L);
        DaoProvider.getUserVintageDao().insert(scanned);
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("LOCAL_USER_VINTAGE_ID", 10L)).setup().get();
        page.binding.recyclerView.measure(0, 0);
        page.binding.recyclerView.layout(0, 0, 1080, 1920);
        return page.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void aScanThatMatchedNoWineIsSentToBeMatchedByHandFromItsPage() throws Exception {
        BackendServer backend = BackendServer.start();
        TestUsers.signInNewSetCurrent();
        View row = openScan(null);
        assertEquals("Send for manual matching", ((TextView) row.findViewById(R.id.manual_matching_text)).getText().toString());

        row.findViewById(R.id.manual_matching).performClick();
        FutureTask<Void> sent = new FutureTask<>(() -> null);
        CommandQueue.getInstance().enqueue(sent);
        sent.get();

        assertEquals(MatchStatus.InProgress, DaoProvider.getLabelScanDao().load(5L).getMatch_status());
        assertEquals("in_progress", backend.areaE.labelScans.get(50L).get("match_status").getAsString());
        WineDetailActivity page = (WineDetailActivity) row.getContext();
        assertEquals(UnmatchedPreviewActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void anUnusablePictureIsNotOfferedForManualMatching() {
        View row = openScan(MatchStatus.UnusableBlurry);
        assertEquals(View.GONE, row.findViewById(R.id.manual_matching).getVisibility());
    }
}
