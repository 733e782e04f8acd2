package app.settings.listeners;

import android.util.Log;

import com.twitter.sdk.android.core.TwitterAuthToken;
import com.soltator.CoreApplication;
import com.soltator.activities.ShareToTwitterActivity;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.SocialNetwork;
import com.soltator.settings.BaseSettingsActivity;

import app.network.ApiClient;

import soltator.web.app.R;

/**
 * A successful Twitter login stores the user name and links the account on the server. A login
 * failure is ignored.
 */
public class TwitterConnectCallback extends gl.b_2<gl.o_2> {
   public final BaseSettingsActivity settingsActivity;

   public TwitterConnectCallback(BaseSettingsActivity settingsActivity) {
      this.settingsActivity = settingsActivity;
   }

   @Override
   public void a(d9.z_2 exception) {
   }

   @Override
   public void b(d1.c_2 result) {
      // Cleared first, so the share screen stops waiting for login whatever the server answers.
      ShareToTwitterActivity.loginPending = false;
      CoreApplication.instance.getPreferences().edit().putString("twitter_user_name", ((gl.o_2)result.a).c()).apply();
      gl.f_2 session = (gl.o_2)result.a;
      TwitterAuthToken token = (TwitterAuthToken)session.a();
      // The two token fields are sent joined by "|", e.g. "abc|xyz".
      ApiClient.getInstance().getService().connectToSocialNetwork(SocialNetwork.twitter, String.valueOf(session.b()), token.c + "|" + token.d).enqueue(new retrofit2.Callback<Void>() {
         @Override
         public void onFailure(retrofit2.Call<Void> call, Throwable throwable) {
            // Network failures are only logged; the user sees no message.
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
               ErrorResponse errorResponse = d9.g0_2.t(response);
               String text;
               // Shows the server's error message when there is one, otherwise a generic error
               // text.
               if (errorResponse != null && errorResponse.getError() != null) {
                  text = errorResponse.getError().getMessage();
               } else {
                  text = TwitterConnectCallback.this.settingsActivity.getString(R.string.oops_error);
               }

               CoreApplication.showToast(text);
            }

         }
      });
   }
}
