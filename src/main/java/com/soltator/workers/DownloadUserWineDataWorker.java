/*
 * Fetches the signed-in user's vintages from the backend on ConnectedWorker's single thread and
 * saves each one through PreferenceStore; an error response or an empty body returns false, which
 * makes ConnectedWorker log the run as failed.
 */
package com.soltator.workers;

import androidx.work.ExistingWorkPolicy;

import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;

import java.util.List;

import app.auth.PreferenceStore;
import app.network.ApiClient;
import retrofit2.Response;

/** Downloads the signed-in user's wines, with their vintages, and stores them. */
public final class DownloadUserWineDataWorker extends ConnectedWorker {
    public static void schedule() {
        // KEEP makes this call do nothing while an earlier download is still pending, and the
        // input is null because the user id is read when the work runs.
        enqueue("download_user_wine_data", null, DownloadUserWineDataWorker.class, ExistingWorkPolicy.KEEP);
    }

    @Override
    public boolean doWork() throws Exception {
        Response<List<UserVintageBackend>> response = ApiClient.getInstance().getService().getUserVintages(CoreApplication.getCurrentUserId()).execute();
        // Nothing is saved unless a body actually arrived.
        if (!response.isSuccessful() || response.body() == null) {
            return false;
        }
        for (UserVintageBackend userVintage : response.body()) {
            PreferenceStore.saveUserVintage(userVintage, false);
        }
        return true;
    }
}
