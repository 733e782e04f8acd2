package connectivity;

import com.google.android.play.core.assetpacks.DeviceHelper;
import com.soltator.CoreApplication;

/** Whether the device is online, and the message shown when it is not. */
public final class ConnectivityHelper {
    public static boolean isOnline() {
        return DeviceHelper.isOnline();
    }

    public static void showOfflineMessage() {
        CoreApplication.showNoConnectionMessage(CoreApplication.getAppContext());
    }
}
