package ds;

import android.content.Context;
import android.content.pm.PackageManager;

/** Which apps the device has. */
public final class PackageUtils {
    private PackageUtils() {
    }

    /** Whether the app with this package name is installed. */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
