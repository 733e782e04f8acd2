package sharing;

import app.auth.FeatureFlag;
import app.auth.RemoteConfigManager2;

/** Whether sharing reviews to Facebook is switched off, by the remote config. */
public final class FacebookSharingState {
    private FacebookSharingState() {
    }

    public static boolean isDisabled() {
        return RemoteConfigManager2.getInstance().getLong(FeatureFlag.facebook_sharing_disabled) == 1L;
    }
}
