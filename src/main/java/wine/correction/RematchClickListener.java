/*
 * Sends the edited user vintage's label scan to be matched again when the dialog button is
 * pressed. The steps are: drop any old progress dialog, stop with a "not online" notice when
 * offline, then show a sending dialog. After that it logs an analytics event and enqueues
 * `rematchLabel` for the scan id, keeping the call in `activity.rematchCall`. A 204 reply updates
 * the local scan and vintage, returns `RESULT_OK` and closes the screen. Any other outcome shows
 * an error dialog. The listener and its callback share the activity's `progressDialog` and
 * `rematchCall` fields.
 */
package wine.correction;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.play.core.assetpacks.DeviceHelper;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.dialogfragments.NotificationDialogFragment;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.usercorrections.R;
import com.soltator.usercorrections.activities.EditWineActivity;

import app.errors.ErrorParser;

import java.io.Serializable;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import app.network.ApiClient;

import database.DaoProvider;

import analytics.Analytics;

public class RematchClickListener implements DialogInterface.OnClickListener {

    public final EditWineActivity activity;

    public RematchClickListener(EditWineActivity editWineActivity) {
        this.activity = editWineActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Any earlier dialog is cleared first, so a new one is never stacked on top of it.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }

        // When offline, only a notice is shown: no request is sent and no progress dialog is left
        // open.
        if (!DeviceHelper.isOnline()) {
            NotificationDialogFragment errorDialog = NotificationDialogFragment.newInstance(activity.getString(R.string.not_online_title), activity.getString(R.string.not_online_message), 0);
            errorDialog.show(activity.getSupportFragmentManager(), "NotOnline");
            return;
        }
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage(activity.getString(R.string.sending));
        activity.progressDialog.show();

        Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_EDIT_SEND_TO_EXPERTS, new Serializable[]{
                "Vintage id", activity.userVintage.getVintage_id()
        });
        // The id is read before the request so the callback can give the same id to a scan it
        // recreates.
        final Long scanId = activity.userVintage.getLabelScan().getId();
        activity.rematchCall = ApiClient.getInstance().getApi().rematchLabel(scanId, new Object());
        activity.rematchCall.enqueue(new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
                showError(activity.getString(R.string.could_not_send_wine_experts));
                activity.rematchCall = null;
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Only exactly 204 counts as success. A 200, for example, also passes
                // `isSuccessful()` but falls to the error branch.
                if (response.isSuccessful() && response.raw().code() == 204) {
                    activity.userVintage.setLocal_vintage(null);
                    // If no scan is linked, a completed one is built with the sent id and the
                    // current user, then stored. The vintage is then linked to it through the
                    // local id read after the insert.
                    if (activity.userVintage.getLabelScan() == null) {
                        LabelScan labelScan = new LabelScan();
                        labelScan.setUserVintage(activity.userVintage);
                        labelScan.setUpload_status(UploadStatus.Completed);
                        labelScan.setId(scanId);
                        labelScan.setUser_id(CoreApplication.getCurrentUserId());
                        DaoProvider.getLabelScanDao().insertOrReplace(labelScan);
                        activity.userVintage.setLocal_label_id(labelScan.getLocal_id());
                    }
                    // The vintage is saved before its label scan is read and changed below.
                    activity.userVintage.update();

                    // The scan is detached from its matched vintage and marked in progress, so it
                    // waits for a new match.
                    activity.userVintage.getLabelScan().setVintage(null);
                    activity.userVintage.getLabelScan().setMatch_status(MatchStatus.InProgress);
                    DaoProvider.getLabelScanDao().update(activity.userVintage.getLabelScan());

                    Intent intent = new Intent();
                    // The result extra tells the calling screen that a rematch was sent.
                    intent.putExtra("arg_rematched", true);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.supportFinishAfterTransition();
                    activity.progressDialog.dismiss();
                    activity.progressDialog = null;
                } else {
                    // The default message is kept unless the parsed error has a non-null error
                    // object and message.
                    String error = activity.getString(R.string.could_not_send_wine_experts);
                    ErrorResponse errorObject = ErrorParser.parseError(response);
                    if (errorObject != null && errorObject.getError() != null && errorObject.getError().getMessage() != null) {
                        error = errorObject.getError().getMessage();
                    }
                    showError(error);
                }
                // Both branches clear the stored call here, so a finished request never stays
                // referenced.
                activity.rematchCall = null;
            }

            // An error dialog appears only while a progress dialog is still set. If it has already
            // been dismissed, the error is dropped silently.
            public final void showError(String message) {
                if (activity.progressDialog != null) {
                    activity.progressDialog.dismiss();
                    activity.progressDialog = null;
                    NotificationDialogFragment errorDialog = NotificationDialogFragment.newInstance(activity.getString(R.string.oops_error), message, 0);
                    errorDialog.show(activity.getSupportFragmentManager(), "CouldntSendWine");

                    activity.rematchCall = null;
                }
            }
        });
    }
}
