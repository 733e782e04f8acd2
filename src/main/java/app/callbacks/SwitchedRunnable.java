/*
 * Runnable that picks one of five jobs by mode, with target, extra and payload holding that job's
 * typed arguments: showing a notification, forwarding a Google sign-in token, fetching an address
 * format, filling a referral screen, or caching a vintage review in an adapter. The two typed
 * constructors fix modes 2 and 3; the general one takes any mode, and every mode above 3 runs the
 * review branch.
 */
package app.callbacks;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.soltator.activities.SecretTestActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.firebase.FcmListenerService;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.Referral;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.marketsection.activities.ReferralCodeActivity;
import com.soltator.marketsection.fragments.MixedCaseFragment.ReviewsAdapter;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.views.R;

import app.network.ApiClient;
import app.auth.CallbackRunnable;
import app.auth.CartValidator;
import app.auth.DownloadHolder;
import app.perf.DispatchRunnable;
import app.errors.ErrorParser;
import retrofit2.Response;

import java.util.List;
import java.util.Map;

public final class SwitchedRunnable implements Runnable {
    public final Object target;
    public final Object extra;
    public final Object payload;
    public final int mode;

    @Override
    public final void run() {
        // success stays true only when an address format response arrives and is successful; being
        // offline, a null country or a failed call each clear it.
        boolean success = true;
        switch (mode){
            case 0:
                FcmListenerService.showNotification(((SecretTestActivity) target).getBaseContext(), (String) extra, (Map) payload);
                break;
            case 1:
                ((DownloadHolder) target).listener.onGoogleSignInResult((String) extra, ((GoogleSignInAccount) payload).getIdToken());
                break;
            case 2: {
                String countryCode = (String) extra;
                Activity activity = (Activity) target;
                CartValidator.AddressFormatListener listener = (CartValidator.AddressFormatListener) payload;
                ErrorResponse response = null;
                AddressFormat addressFormat;
                String error;
                if (com.google.android.play.core.assetpacks.DeviceHelper.isOnline()) {
                    Response apiResponse;
                    if (countryCode != null) {
                        try {
                            // execute() is Retrofit's blocking call, so mode 2 has to run off the
                            // main thread; results are posted back with runOnUiThread.
                            apiResponse = ApiClient.getInstance().getService().getAddressFormat(countryCode).execute();
                        } catch (Exception e) {
                            // An exception here is treated like a null country: no response, and a
                            // plain failure with no error text.
                            apiResponse = null;
                        }
                    } else {
                        apiResponse = null;
                    }
                    if (apiResponse != null) {
                        // An error response sends the parsed server message, or the raw HTTP
                        // status message when none parses, through DispatchRunnable, then returns
                        // so the normal callback never runs; a finishing activity gets nothing.
                        if (!apiResponse.isSuccessful()) {
                            if (activity != null && !activity.isFinishing()) {
                                if (apiResponse.errorBody() != null) {
                                    response = ErrorParser.parseError(apiResponse);
                                }
                                String message = response != null && response.getError() != null
                                        ? response.getError().getMessage() : apiResponse.raw().message();
                                activity.runOnUiThread(new DispatchRunnable(listener, message, 9));
                            }
                            return;
                        }
                        addressFormat = (AddressFormat) apiResponse.body();
                    } else {
                        success = false;
                        addressFormat = null;
                    }
                    error = null;
                } else {
                    // When offline, the error text is the no-connection string, which is passed
                    // twice to the callback; this path needs a non-null activity.
                    error = activity.getString(R.string.no_internet_connection);
                    success = false;
                    addressFormat = null;
                }
                // The final callback carries success, the format (null on failure) and the error
                // text, and is skipped when the activity is null or finishing.
                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new CallbackRunnable(success, listener, addressFormat, error, error, 0));
                }
                break;
            }
            case 3: {
                ReferralCodeActivity.ReferralCallback callback = (ReferralCodeActivity.ReferralCallback) target;
                Referral referral = (Referral) payload;
                String couponEmail = (String) extra;
                // The referral callback reaches its enclosing ReferralCodeActivity through this$0
                // and fills that activity in place.
                ReferralCodeActivity activity = callback.this$0;
                activity.referral = referral;
                activity.referralLinkInput.getEditText().setText(referral.claim_link);
                // The coupon line falls back to the signed-in email from ApiClient when no coupon
                // email was given.
                activity.couponEmailView.setText(activity.getString(com.soltator.marketsection.R.string.refer_a_friend_banner_coupon_email,
                        couponEmail == null ? ApiClient.getUserEmail() : couponEmail));
                activity.updateViews();
                break;
            }
            default: {
                ReviewsAdapter adapter = (ReviewsAdapter) target;
                Vintage vintage = (Vintage) extra;
                List reviews = (List) payload;
                long id = vintage.getId();
                // Only the first review is cached, under the vintage's id; an empty list throws
                // IndexOutOfBoundsException before the adapter is notified.
                ReviewBackend backend = (ReviewBackend) reviews.get(0);
                adapter.reviewCache.setReview(id, backend);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    public SwitchedRunnable(String countryCode, Activity activity, CartValidator.AddressFormatListener callback) {
        mode = 2;
        extra = countryCode;
        target = activity;
        payload = callback;
    }

    public SwitchedRunnable(ReferralCodeActivity.ReferralCallback activity, Referral referral, String couponEmail) {
        mode = 3;
        target = activity;
        payload = referral;
        extra = couponEmail;
    }

    /**
     * General constructor: the caller must match the argument types to the chosen mode, because
     * run() casts them without checks.
     */
    public SwitchedRunnable(Object target, Object extra, Object payload, int mode) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
        this.payload = payload;
    }
}
