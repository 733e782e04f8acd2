package facebook;

import app.auth.FeatureFlag;
import app.auth.RemoteConfigManager2;

/** Whether finding friends through Facebook is restricted, by the remote config. */
public final class FacebookState {
    private FacebookState() {
    }

    public static boolean isRestricted() {
        return RemoteConfigManager2.getInstance().getLong(FeatureFlag.facebook_restricted) == 1L;
    }
}
