package login;

import org.json.JSONObject;

import app.auth.DownloadHolder;

/** A screen that signs in through a social network: it hears how the network's own sign-in ended. */
public interface SocialLoginCallback extends DownloadHolder.Listener {
    /** The user's Facebook profile (null after a failure), and whether the Facebook sign-in succeeded. */
    void onFacebookGraphResult(JSONObject response, boolean isLoggedIn);
}
