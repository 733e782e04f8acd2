package permissions;

import sessions.PermissionSession;

/** The permissions the app asks for, and the listener that gets the session that asks. */
public final class Permissions {
    public static final String[] PERMISSIONS = {"android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION"};

    public interface Listener {
        void onSession(PermissionSession session);
    }
}
