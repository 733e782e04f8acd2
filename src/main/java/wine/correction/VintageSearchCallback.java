/*
 * Handles the reply to a user-vintage request for the wine search screen. The progress dialog is
 * dismissed and cleared first on both paths. Failures and unsuccessful responses go to
 * `EditWineSearchActivity.onUserVintageUpdateFailed`. A success stores the body and reloads the
 * activity's `userVintage` by id.
 */
package wine.correction;

import android.app.ProgressDialog;

import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.usercorrections.activities.EditWineSearchActivity;

import app.auth.PreferenceStore;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import database.DaoProvider;

public class VintageSearchCallback implements Callback<UserVintageBackend> {
    public final EditWineSearchActivity activity;

    public VintageSearchCallback(EditWineSearchActivity editWineSearchActivity) {
        this.activity = editWineSearchActivity;
    }

    @Override
    public void onFailure(Call<UserVintageBackend> call, Throwable throwable) {
        // The field is read once into a local, then cleared after dismissing, so a second reply
        // finds null and skips the dismiss.
        ProgressDialog dialog = activity.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
            activity.progressDialog = null;
        }
        EditWineSearchActivity.onUserVintageUpdateFailed(activity);
    }

    @Override
    public void onResponse(Call<UserVintageBackend> call, Response<UserVintageBackend> response) {
        ProgressDialog dialog = activity.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
            activity.progressDialog = null;
        }

        // The check comes after the dismiss, so the dialog is closed even when the screen is
        // already finishing.
        if (activity.isFinishing()) {
            return;
        }

        if (response.isSuccessful()) {
            PreferenceStore.saveUserVintage(response.body(), true);
            // The record is read back by `userVintageId` after saving, instead of using the
            // response body.
            activity.userVintage = DaoProvider.getUserVintageDao().load(activity.userVintageId);
        } else {
            EditWineSearchActivity.onUserVintageUpdateFailed(activity);
        }
    }
}
