/*
 * Completes linking a Twitter account from settings. On a successful login, it clears the
 * pending-login flag, saves the user name, and sends the user id and the token and secret, joined
 * by a pipe, to the backend connect call. A failed HTTP response is logged and shown as a toast,
 * using the server's message when one can be parsed and a generic one otherwise. A network failure
 * is only logged.
 */
package app.settings.listeners;

import android.util.Log;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.soltator.CoreApplication;
import com.soltator.activities.ShareToTwitterActivity;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.SocialNetwork;
import com.soltator.settings.BaseSettingsActivity;

import app.errors.ErrorParser;
import app.network.ApiClient;

import soltator.web.app.R;

public class TwitterConnectCallback extends Callback<TwitterSession> {
   public final BaseSettingsActivity settingsActivity;

   public TwitterConnectCallback(BaseSettingsActivity settingsActivity) {
      this.settingsActivity = settingsActivity;
   }

   @Override
   public void failure(TwitterException exception) {
   }

   @Override
   public void success(Result<TwitterSession> result) {
      // Cleared first, so the share screen no longer sees a login in progress even if the backend
      // call later fails.
      ShareToTwitterActivity.loginPending = false;
      CoreApplication.instance.getPreferences().edit().putString("twitter_user_name", result.data.getUserName()).apply();
      TwitterSession session = result.data;
      TwitterAuthToken token = session.getAuthToken();
      // The credential goes out as token|secret, for example "abc|xyz". The call runs
      // asynchronously and reports to the callback below.
      ApiClient.getInstance().getService().connectToSocialNetwork(SocialNetwork.twitter, String.valueOf(session.getUserId()), token.token + "|" + token.secret).enqueue(new retrofit2.Callback<Void>() {
         @Override
         public void onFailure(retrofit2.Call<Void> call, Throwable throwable) {
            Log.e("SettingsActivity", "connectToSocialNetwork failure");
         }

         @Override
         public void onResponse(retrofit2.Call<Void> call, retrofit2.Response<Void> response) {
            response.isSuccessful();
            if (!response.isSuccessful()) {
               StringBuilder message = new StringBuilder();
               message.append("message: ");
               message.append(response.raw().message());
               Log.w("SettingsActivity", message.toString());
               ErrorResponse errorResponse = ErrorParser.parseError(response);
               String text;
               // Falls back to the generic message when the body cannot be parsed or has no error
               // object.
               if (errorResponse != null && errorResponse.getError() != null) {
                  text = errorResponse.getError().getMessage();
               } else {
                  // Uses the outer activity for the string lookup, since the anonymous callback
                  // has no context of its own.
                  text = TwitterConnectCallback.this.settingsActivity.getString(R.string.oops_error);
               }

               CoreApplication.showToast(text);
            }

         }
      });
   }
}
