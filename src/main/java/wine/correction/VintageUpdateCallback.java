/*
 * Handles the reply after the user picks a different vintage on the confirmation screen. The
 * progress dialog is dismissed and `vintageCall` is cleared on both paths. A successful response
 * with a body stores the vintage and fills in a missing wine. It then attaches the vintage to
 * `userVintage`, posts a `VintageEvent`, removes local corrections, saves, and schedules the edit
 * screen. The confirmation screen closes on every path.
 */
package wine.correction;

import android.content.Intent;
import android.os.Handler;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.usercorrections.activities.ChangeWineConfirmationActivity;
import com.soltator.usercorrections.activities.EditWineActivity;

import app.auth.VintageStore;

import events.VintageEvent;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class VintageUpdateCallback implements Callback<VintageBackend> {
    public final ChangeWineConfirmationActivity activity;

    public VintageUpdateCallback(ChangeWineConfirmationActivity changeWineActivity) {
        this.activity = changeWineActivity;
    }

    @Override
    public void onFailure(Call<VintageBackend> call, Throwable throwable) {
        activity.dismissProgressDialog();
        activity.vintageCall = null;
        activity.supportFinishAfterTransition();
    }

    @Override
    public void onResponse(Call<VintageBackend> call, Response<VintageBackend> response) {
        activity.dismissProgressDialog();
        activity.vintageCall = null;
        if (response.isSuccessful() && response.body() != null) {
            Vintage vintage = VintageStore.saveVintage(response.body(), false);
            // When the response has no wine, the wine id is taken from the selected vintage's
            // local wine and saved with `update()`.
            if (response.body().wine == null) {
                vintage.setWine_id(activity.selectedVintage.getLocal_wine().getId());
                vintage.update();
            }
            activity.userVintage.setLocal_vintage(vintage);
            activity.eventBus.post(new VintageEvent(activity.userVintage));
            // if corrections exist - delete them
            if (activity.userVintage.getLocal_corrections() != null) {
                // The local id is saved before the corrections are deleted and set back
                // afterwards. This keeps it unchanged for the `update()` that follows.
                Long localId = activity.userVintage.getLocal_id();
                activity.userVintage.getLocal_corrections().delete();
                activity.userVintage.setLocal_id(localId);
            }
            activity.userVintage.update();
            // Open the edit screen after a short delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(activity, EditWineActivity.class);
                    intent.putExtra("arg_wine_changed", true);
                    intent.putExtra("arg_close", true);
                    intent.putExtra("FROM_SEARCH", activity.fromSearch);
                    activity.startActivity(intent);
                }
            }, 500);
        }
        // This runs on every response path, including unsuccessful ones and a missing body.
        activity.supportFinishAfterTransition();
    }
}
