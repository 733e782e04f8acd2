package app.profile;

import com.soltator.CoreApplication;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

/**
 * Find friends' Twitter sign-in: once signed in, the Twitter user name is kept and the Twitter
 * friends load; a failed sign-in returns to search mode.
 */
public class TwitterLoginCallback extends Callback<TwitterSession> {
    public final FindFriendsFragment2 fragment;

    public TwitterLoginCallback(FindFriendsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Result<TwitterSession> result) {
        CoreApplication.instance.getPreferences().edit().putString("twitter_user_name", result.data.getUserName()).apply();
        fragment.loadTwitterFriends();
    }

    @Override
    public void failure(TwitterException exception) {
        fragment.onSourceSelected(null);
    }
}
