/*
 * Handles the reply to a user-vintage request for the change-wine confirmation screen. The
 * progress dialog is dismissed first on both paths. A network failure or an unsuccessful response
 * closes the screen. A success stores the body, then refreshes the activity's `userVintage` and
 * tells the activity about it.
 */
package wine.correction;

import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.usercorrections.activities.ChangeWineConfirmationActivity;

import app.auth.PreferenceStore;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import database.DaoProvider;

public class ChangeWineCallback implements Callback<UserVintageBackend> {
    public final ChangeWineConfirmationActivity activity;

    public ChangeWineCallback(ChangeWineConfirmationActivity changeWineActivity) {
        this.activity = changeWineActivity;
    }

    @Override
    public void onFailure(Call<UserVintageBackend> call, Throwable throwable) {
        activity.dismissProgressDialog();
        activity.supportFinishAfterTransition();
    }

    @Override
    public void onResponse(Call<UserVintageBackend> call, Response<UserVintageBackend> response) {
        activity.dismissProgressDialog();
        // A screen that is already closing is left alone, so it gets no model change or update
        // callback.
        if (activity.isFinishing()) {
            return;
        }
        if (response.isSuccessful()) {
            PreferenceStore.saveUserVintage(response.body(), true);

            // The record is read back by `userVintageId` after saving, instead of using the
            // response body directly.
            activity.userVintage = DaoProvider.getUserVintageDao().load(activity.userVintageId);
            activity.onUserVintageUpdated();
        } else {
            activity.supportFinishAfterTransition();
        }
    }
}
