package app.callbacks;

import android.util.Log;

import com.twitter.sdk.android.core.TwitterAuthToken;
import com.soltator.CoreApplication;
import com.soltator.activities.ReviewActivity;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.SocialNetwork;

import soltator.web.app.R;

/**
 * After a Twitter login, stores the Twitter user name and links the account on the backend.
 */
public class TwitterConnectCallback extends gl.b_2<gl.o_2> {
    public final ReviewActivity reviewActivity;

    public TwitterConnectCallback(ReviewActivity activity) {
        this.reviewActivity = activity;
    }

    @Override
    public void b(d1.c_2 result) {
        this.reviewActivity.preferences.edit().putString("twitter_user_name", ((gl.o_2) result.a).c()).apply();
        gl.f_2 session = (gl.o_2) result.a;
        TwitterAuthToken twitterAuthToken = (TwitterAuthToken) session.a();
        // The credential is two token fields joined with "|".
        this.reviewActivity.api.connectToSocialNetwork(SocialNetwork.twitter, String.valueOf(session.b()), twitterAuthToken.c + "|" + twitterAuthToken.d).enqueue(new retrofit2.Callback<Void>() {

            @Override
            public void onFailure(retrofit2.Call<Void> call, Throwable error) {
                Log.e("ReviewActivity", "connectToSocialNetwork failure");
                // Every failure path unchecks the Twitter box, so the UI never shows a link that
                // did not happen.
                TwitterConnectCallback.this.reviewActivity.twitterCheckBox.setChecked(false);
                CoreApplication.showToast(R.string.error);
            }

            @Override
            public void onResponse(retrofit2.Call<Void> call, retrofit2.Response<Void> apiResponse) {
                apiResponse.isSuccessful();
                if (!apiResponse.isSuccessful()) {
                    Log.w("ReviewActivity", android.support.v4.media.e_2.e("message: ").append(apiResponse.raw().message()).toString());
                    TwitterConnectCallback.this.reviewActivity.twitterCheckBox.setChecked(false);
                    // A toast appears only when the error body parses and has a message; otherwise
                    // the box is unchecked without one.
                    ErrorResponse parseError = d9.g0_2.t(apiResponse);
                    if (parseError != null && parseError.getError() != null) {
                        CoreApplication.showToast(parseError.getError().getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void a(d9.z_2 exception) {
        this.reviewActivity.twitterCheckBox.setChecked(false);
        CoreApplication.showToast(exception.getMessage());
    }
}
