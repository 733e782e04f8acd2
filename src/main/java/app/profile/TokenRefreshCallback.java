package app.profile;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;

import java.util.List;

/**
 * Find friends' Facebook token refresh: a token that grants the friends list loads the Facebook
 * friends; otherwise, or when the refresh fails, a login asks for the permissions.
 */
public class TokenRefreshCallback implements AccessToken.AccessTokenRefreshCallback {
    public final FindFriendsFragment2 fragment;
    public final List<String> permissions;

    public TokenRefreshCallback(FindFriendsFragment2 fragment, List<String> permissions) {
        this.fragment = fragment;
        this.permissions = permissions;
    }

    @Override
    public void OnTokenRefreshed(AccessToken accessToken) {
        fragment.accessToken = accessToken;
        if (accessToken != null && accessToken.getPermissions() != null && accessToken.getPermissions().contains("user_friends")) {
            fragment.loadFacebookFriends(null, true);
        } else {
            OnTokenRefreshFailed(null);
        }
    }

    @Override
    public void OnTokenRefreshFailed(FacebookException exception) {
        if (fragment.getActivity() != null) {
            LoginManager.getInstance().logInWithReadPermissions(fragment.getActivity(), permissions);
        }
    }
}
