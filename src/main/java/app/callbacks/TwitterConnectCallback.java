/*
 * Twitter login callback for the review screen. On success it saves the Twitter user name and
 * registers the session through the backend's social-network connect call. Login failures, network
 * failures and non-success responses all uncheck the Twitter checkbox. The first two always show a
 * toast, while a non-success response shows one only when an error message can be parsed.
 */
package app.callbacks;

import android.util.Log;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.soltator.CoreApplication;
import com.soltator.activities.ReviewActivity;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.SocialNetwork;

import app.errors.ErrorParser;
import soltator.web.app.R;

public class TwitterConnectCallback extends Callback<TwitterSession> {
    public final ReviewActivity reviewActivity;

    public TwitterConnectCallback(ReviewActivity activity) {
        this.reviewActivity = activity;
    }

    @Override
    public void success(Result<TwitterSession> result) {
        // The user name is stored before the backend call, so it stays saved even if that call
        // fails.
        this.reviewActivity.preferences.edit().putString("twitter_user_name", result.data.getUserName()).apply();
        TwitterSession session = result.data;
        TwitterAuthToken twitterAuthToken = session.getAuthToken();
        // The credential is the token and secret joined by a vertical bar, with the user id sent
        // as a string; a token abc and secret xyz become "abc|xyz".
        this.reviewActivity.api.connectToSocialNetwork(SocialNetwork.twitter, String.valueOf(session.getUserId()), twitterAuthToken.token + "|" + twitterAuthToken.secret).enqueue(new retrofit2.Callback<Void>() {

            @Override
            public void onFailure(retrofit2.Call<Void> call, Throwable error) {
                Log.e("ReviewActivity", "connectToSocialNetwork failure");
                TwitterConnectCallback.this.reviewActivity.twitterCheckBox.setChecked(false);
                CoreApplication.showToast(R.string.error);
            }

            @Override
            public void onResponse(retrofit2.Call<Void> call, retrofit2.Response<Void> apiResponse) {
                apiResponse.isSuccessful();
                if (!apiResponse.isSuccessful()) {
                    Log.w("ReviewActivity", android.support.v4.media.QueryTextHelper.builder("message: ").append(apiResponse.raw().message()).toString());
                    TwitterConnectCallback.this.reviewActivity.twitterCheckBox.setChecked(false);
                    ErrorResponse parseError = ErrorParser.parseError(apiResponse);
                    // A toast is shown only when the error body parses and carries an error
                    // object.
                    if (parseError != null && parseError.getError() != null) {
                        CoreApplication.showToast(parseError.getError().getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void failure(TwitterException exception) {
        this.reviewActivity.twitterCheckBox.setChecked(false);
        CoreApplication.showToast(exception.getMessage());
    }
}
