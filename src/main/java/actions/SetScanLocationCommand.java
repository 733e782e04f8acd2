/*
 * A Runnable that makes one synchronous scan-location request per run: Retrofit's execute() blocks
 * until the reply arrives, so the calling thread waits for the network.
 */
package actions;

import android.util.Log;

import com.soltator.databasemanager.vivinomodels.UserVintage;

import java.io.IOException;

import app.network.ApiClient;

/** Tells the backend where the user vintage's wine was scanned: its place. A failure is logged. */
public class SetScanLocationCommand implements Runnable {
    public final UserVintage userVintage;

    public SetScanLocationCommand(UserVintage userVintage) {
        this.userVintage = userVintage;
    }

    @Override
    public void run() {
        // Both the vintage id and the place id go into the request, so a missing vintage id, place
        // or place id skips the call without logging anything.
        if (userVintage.getId() == null || userVintage.getPlace() == null || userVintage.getPlace().getId() == null) {
            return;
        }
        try {
            ApiClient.getInstance().getRestInterface().setScanLocation(userVintage.getId(), userVintage.getPlace().getId()).execute();
        } catch (IOException e) {
            Log.w("SetScanLocationCommand", "scan location not sent", e);
        }
    }
}
