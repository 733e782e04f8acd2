package wine.correction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.network.TestUsers;
import backend.BackendServer;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.usercorrections.activities.EditWineActivity;

import database.DaoProvider;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import soltator.web.app.R;

/** Sending a wine's label scan to the experts from the wine's edit screen. */
@RunWith(RobolectricTestRunner.class)
public class RematchTest {
    /**
     * The scan's server id, taken from the clock modulo one billion. It differs from test to test,
     * because BackendServer.start keeps one backend, with its recorded scans, for the whole class
     * loader.
     */
    private final long SCAN = System.nanoTime() % 1000000000L;
    private BackendServer backend;
    private UserVintage userVintage;
    /**
     * Set by sendToExperts from the wine_name view before the button is pressed, so tests can
     * check the heading.
     */
    private String shownName;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        UserBackend user = TestUsers.signInNew();
        Wine wine = new Wine();
        wine.setName("Barolo");
        DaoProvider.getDaoSession().getWineDao().insert(wine);
        Vintage vintage = new Vintage(null, wine.getId(), "2015", null, null);
        DaoProvider.getVintageDao().insert(vintage);
        // The scan starts as Matched to this user's vintage, so the tests can see the send turn it
        // InProgress and drop its vintage.
        LabelScan scan = new LabelScan(null, SCAN, user.id, null, MatchStatus.Matched, null);
        scan.setVintage_id(vintage.getId());
        DaoProvider.getLabelScanDao().insert(scan);
        userVintage = new UserVintage();
        userVintage.setVintage_id(vintage.getId());
        // The edit screen reaches the scan only through this local label id on the user vintage.
        userVintage.setLocal_label_id(scan.getLocal_id());
        DaoProvider.getUserVintageDao().insert(userVintage);
    }

    private EditWineActivity sendToExperts() throws Exception {
        return sendToExperts(false);
    }

    /**
     * With scanGoneMeanwhile, the confirm dialog's click is made by a new RematchClickListener
     * instead of the button. The activity's label id is then set to null without idling the
     * looper, so the scan is gone before the reply is handled.
     */
    private EditWineActivity sendToExperts(boolean scanGoneMeanwhile) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditWineActivity.class)
                .putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
        ActivityController<EditWineActivity> controller = Robolectric.buildActivity(EditWineActivity.class, intent).setup();
        EditWineActivity activity = controller.get();
        shownName = ((TextView) activity.findViewById(R.id.wine_name)).getText().toString();
        activity.findViewById(R.id.send_to_experts).performClick();
        AlertDialog confirm = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (scanGoneMeanwhile) {
            new RematchClickListener(activity).onClick(confirm, DialogInterface.BUTTON_POSITIVE);
            activity.userVintage.setLocal_label_id(null);
        } else {
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Polls for up to 250 × 20 ms, about five seconds, until rematchCall is null. The looper
        // is idled on each pass so that replies posted from the backend's threads get to run.
        for (int i = 0; i < 250 && activity.rematchCall != null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One last idle runs anything posted after the final check, such as finishing or showing a
        // notice.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void sendsTheScanAndMarksItAwaitingAMatch() throws Exception {
        EditWineActivity activity = sendToExperts();
        assertEquals("Barolo 2015", shownName);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("arg_rematched", false));
        // Reloaded through the label id set in setUp; this test never clears it.
        LabelScan scan = DaoProvider.getLabelScanDao().load(userVintage.getLocal_label_id());
        assertEquals(MatchStatus.InProgress, scan.getMatch_status());
        assertNull(scan.getVintage_id());
        assertNull(DaoProvider.getUserVintageDao().load(userVintage.getLocal_id()).getVintage_id());
        // The backend keys the scans it received by server id and stores the status as the string
        // "in_progress".
        assertEquals("in_progress", backend.wines.labelScans.get(SCAN).get("match_status").getAsString());
    }

    @Test
    public void aWineWithNoYearIsHeadedByItsNameAlone() throws Exception {
        userVintage.getLocal_vintage().setYear(null);
        // The null year must be written to the database, because the activity loads the vintage
        // from there.
        DaoProvider.getVintageDao().update(userVintage.getLocal_vintage());
        EditWineActivity activity = Robolectric.buildActivity(EditWineActivity.class, new Intent(RuntimeEnvironment.getApplication(), EditWineActivity.class)
                .putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id())).setup().get();
        assertEquals("Barolo", ((TextView) activity.findViewById(R.id.wine_name)).getText().toString());
    }

    @Test
    public void aRefusalShowsTheServersMessageAndKeepsTheScreen() throws Exception {
        // The first send succeeds. The second send of the same scan is expected to be refused,
        // with the server's message shown in the CouldntSendWine dialog.
        sendToExperts();
        EditWineActivity activity = sendToExperts();
        assertFalse(activity.isFinishing());
        DialogFragment notice = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CouldntSendWine");
        assertEquals("This wine is already with our experts.", notice.requireArguments().getString("message"));
    }

    @Test
    public void aScanGoneWhileSendingIsMadeAgainAwaitingAMatch() throws Exception {
        EditWineActivity activity = sendToExperts(true);
        assertTrue(activity.isFinishing());
        // Loaded afresh, the user vintage is expected to point at a scan again, with server id
        // SCAN and InProgress status.
        LabelScan scan = DaoProvider.getUserVintageDao().load(userVintage.getLocal_id()).getLabelScan();
        assertEquals(Long.valueOf(SCAN), scan.getId());
        assertEquals(MatchStatus.InProgress, scan.getMatch_status());
    }
}
