package commands;

import android.util.Log;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import java.io.IOException;

import app.network.ApiClient;
import database.DaoProvider;

/**
 * Sends a label scan to the wine experts to be matched by hand (POST label_scans/{id}/rematch);
 * once sent, the stored scan awaits its match (InProgress). newWine marks a user's wine made for
 * the scan, track whether the request is tracked, note goes with the request.
 */
public class ManualMatchingCommand implements Runnable {
    public final LabelScan labelScan;
    public final UserVintage userVintage;
    public final boolean newWine;
    public final boolean track;
    public final String note;

    public ManualMatchingCommand(LabelScan labelScan, UserVintage userVintage, boolean newWine, boolean track, String note) {
        this.labelScan = labelScan;
        this.userVintage = userVintage;
        this.newWine = newWine;
        this.track = track;
        this.note = note;
    }

    public ManualMatchingCommand(UserVintage userVintage, boolean newWine, boolean track) {
        this(userVintage.getLabelScan(), userVintage, newWine, track, null);
    }

    @Override
    public void run() {
        if (labelScan == null || labelScan.getId() == null) {
            return;
        }
        try {
            if (ApiClient.getInstance().getApi().rematchLabel(labelScan.getId(), note != null ? note : new Object()).execute().isSuccessful()) {
                labelScan.setMatch_status(MatchStatus.InProgress);
                DaoProvider.getLabelScanDao().update(labelScan);
            }
        } catch (IOException e) {
            Log.w("ManualMatching", "not sent", e);
        }
    }
}
