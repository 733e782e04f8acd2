/*
 * Asks the system whether the app's notifications are allowed.
 */
package app.compat;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** Whether the user lets the app show notifications. */
public class NotificationSettings {
    private final Context context;

    public NotificationSettings(Context context) {
        this.context = context;
    }

    public boolean areEnabled() {
        // The answer is read fresh on each call, so a change in system settings shows at once.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
