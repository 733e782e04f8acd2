/*
 * Links a Facebook account to the signed-in user through the REST interface; the call is queued
 * asynchronously and only its outcome is surfaced. A response that is not successful logs the HTTP
 * message and shows a toast. The toast uses the server's error message when ErrorParser can
 * extract one, else the generic oops text.
 */
package app.auth;

import android.content.res.Resources;
import android.util.Log;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.SocialNetwork;
import com.soltator.retrofit.SoltatorGoRestInterface;

import app.errors.ErrorParser;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;
import soltator.web.app.R;

public class SocialNetworkConnector {
    public void connectFacebook(final Resources resources, SoltatorGoRestInterface vgri, String facebookUserId, String facebookToken) {
        vgri.connectToSocialNetwork(SocialNetwork.facebook, facebookUserId, facebookToken).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                response.isSuccessful();
                if (!response.isSuccessful()) {
                    Log.w("u0", "message: " + response.raw().message());
                    ErrorResponse errorResponse = ErrorParser.parseError(response);

                    // The generic text is used when the body cannot be parsed or carries no error
                    // object.
                    final String message = errorResponse != null && errorResponse.getError() != null ? errorResponse.getError().getMessage() : resources.getString(R.string.oops_error);
                    CoreApplication.showToast(message);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // A transport failure shows no toast, so the user sees nothing when the network
                // call fails.
                Log.e("u0", "connectToSocialNetwork failure");
            }
        });
    }
}
