package app.soltator.events;

import android.app.Activity;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseFragmentActivity;

import org.json.JSONObject;

import app.auth.FacebookLoginHelper;

/**
 * The answer to the signed-in user's Facebook profile request: the profile is kept in the app's
 * settings (the sign-up screen reads the id and e-mail from there), then the screen hears whether
 * the Facebook sign-in succeeded.
 */
public final class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    public final FacebookLoginHelper session;
    public final Activity activity;

    public FacebookProfileCallback(FacebookLoginHelper session, Activity activity) {
        this.session = session;
        this.activity = activity;
    }

    @Override
    public void onCompleted(JSONObject json, GraphResponse response) {
        if (json != null) {
            CoreApplication.instance.getPreferences().edit()
                    .putString("facebook_user_id", json.optString("id"))
                    .putString("facebook_email", json.optString("email"))
                    .putString("facebook_user_name", json.optString("first_name"))
                    .putString("facebook_user_lastname", json.optString("last_name"))
                    .putString("facebook_user_locale", json.optString("locale"))
                    .putString("facebook_user_picture", json.optString("link"))
                    .apply();
        }
        if (activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).onSocialLoginFinished(json, json != null && session.accessToken != null);
        }
    }
}
