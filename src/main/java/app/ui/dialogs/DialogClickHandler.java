/*
 * Routes a dialog button click to one action chosen by handlerId, casting target to the type that
 * action expects. Case 0 runs an ActionHost action, case 1 forwards to the payment web client,
 * case 2 records age verification, case 3 restarts through the splash screen with data removal
 * flags, and any other id deletes the current local review. A target that does not match its id
 * fails with a ClassCastException only when the button is clicked.
 */
package app.ui.dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.JsResult;

import com.google.gson.JsonObject;
import com.stripe.android.view.PaymentAuthWebChromeClient;
import com.soltator.CoreApplication;
import com.soltator.activities.SplashActivity;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.fragments.AgeVerificationHelper;
import com.soltator.settings.RestoreDataActivity;
import com.soltator.viewModels.ReviewViewModel;
import com.soltator.workers.DeleteReviewWorker;

import app.profile.ProfileView;
import app.callbacks2.MultiActionCallback;
import app.checkout.AgeGate;
import app.checkout.AgeVerifiedCallback;
import app.models.UserVintageList;

import app.network.ApiClient;

import java.util.Collections;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final Object target;
    /**
     * Ids 0 to 3 have their own cases; every other value falls through to the review deletion
     * branch.
     */
    public final int handlerId;

    public DialogClickHandler(Object target, int handlerId) {
        this.handlerId = handlerId;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (handlerId) {
            case 0: {
                ActionHost activity = (ActionHost) target;
                activity.action.invoke();
                return;
            }
            case 1: {
                // Passes the JsResult, the dialog and the clicked button index to the payment
                // client's static handler.
                PaymentAuthWebChromeClient.a((JsResult) target, dialog, which);
                return;
            }
            case 2: {
                // Marks the user as age verified locally and on the server
                AgeGate.Callback callback = (AgeGate.Callback) target;
                AgeGate ageGate = AgeGate.INSTANCE;
                JsonObject data = new JsonObject();
                data.addProperty("is_age_verified", Boolean.TRUE);

                // apply writes the preference asynchronously, so the local flag does not wait for
                // the server update to finish.
                CoreApplication.instance.getPreferences().edit().putBoolean("pref_key_is_age_verified", true).apply();
                ApiClient.getInstance().getService().updateUserSettings(ApiClient.getInstance().getUserId(), data).enqueue(new AgeVerifiedCallback());
                // The callback is optional; when present it must be a MultiActionCallback whose
                // primary is a ProfileView.ClickHandler and whose secondary is a Boolean, or the
                // casts fail.
                if (callback != null) {
                    MultiActionCallback multiAction = (MultiActionCallback) callback;
                    ProfileView.ClickHandler listener = (ProfileView.ClickHandler) multiAction.primary;
                    Boolean verified = (Boolean) multiAction.secondary;
                    AgeVerificationHelper.onAgeVerified(listener.fragment.host, verified);
                }

                return;
            }
            case 3: {
                RestoreDataActivity activity = (RestoreDataActivity) target;
                int i = RestoreDataActivity.REQUEST_CODE;
                dialog.dismiss();
                // start_main_activity is cleared before the splash screen starts with REMOVE_DATA
                // and SPLASH_UPGRADING set, and finish then closes this activity.
                activity.preferences.edit().remove("start_main_activity").apply();
                Intent intent = new Intent(activity, SplashActivity.class);
                intent.putExtra("REMOVE_DATA", true);
                intent.putExtra("SPLASH_UPGRADING", true);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            default: {
                ReviewViewModel activity = (ReviewViewModel) target;
                // Nothing is deleted when there is no current user vintage or it has no local
                // review, but the dialog is still dismissed.
                if (activity.userVintage.getValue() != null) {
                    Review localReview = activity.userVintage.getValue().getLocal_review();
                    if (localReview != null) {
                        DeleteReviewWorker.schedule(localReview);
                        // After scheduling the deletion, posts the affected vintage on the
                        // EventBus and hands the review's local id to scanId.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new UserVintageList(Collections.singletonList(activity.userVintage.getValue())));
                        activity.scanId.postValue(localReview.getLocal_id());
                    }
                }

                dialog.dismiss();
                return;
            }
        }
    }
}
