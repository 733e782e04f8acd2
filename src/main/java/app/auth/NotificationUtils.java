/*
 * Reports whether the app may show notifications. On Android 8 and later it is false if
 * notifications are off app-wide or any channel is set to no importance, and otherwise true, even
 * with no channels; older versions defer to NotificationSettings.
 */
package app.auth;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.util.List;

import app.compat.NotificationSettings;

public class NotificationUtils {

  public static boolean notificationsEnabled(Context context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      if (!notificationManager.areNotificationsEnabled()) {
        return false;
      }

      List<NotificationChannel> channels = notificationManager.getNotificationChannels();
      for (NotificationChannel channel : channels) {
        if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
          return false;
        }
      }

      return true;
    } else {
      return new NotificationSettings(context).areEnabled();
    }
  }
}
