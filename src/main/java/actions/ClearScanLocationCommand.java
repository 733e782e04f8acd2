package actions;

import android.util.Log;

import com.soltator.databasemanager.vivinomodels.UserVintage;

import java.io.IOException;

import app.network.ApiClient;

/** Tells the backend the user vintage no longer has a scan location. A failure is logged. */
public class ClearScanLocationCommand implements Runnable {
    public final UserVintage userVintage;

    public ClearScanLocationCommand(UserVintage userVintage) {
        this.userVintage = userVintage;
    }

    @Override
    public void run() {
        if (userVintage.getId() == null) {
            return;
        }
        try {
            ApiClient.getInstance().getRestInterface().clearScanLocation(userVintage.getId()).execute();
        } catch (IOException e) {
            Log.w("ClearScanLocationCommand", "scan location not cleared", e);
        }
    }
}
