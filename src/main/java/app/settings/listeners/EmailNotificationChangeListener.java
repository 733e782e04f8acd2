/*
 * Handles a toggle of email delivery for one notification type. It stores the new flag on the
 * shared Notification model, then queues a settings worker with the preference key, the previous
 * email flag, the group and type ids, and both current delivery flags.
 */
package app.settings.listeners;

import androidx.preference.Preference;

import com.soltator.jsonModels.Notification;
import com.soltator.settings.SettingsPreferenceFragment;
import com.soltator.workers.SendNotificationsSettingsWorker;

public class EmailNotificationChangeListener implements Preference.OnPreferenceChangeListener {
   public final Notification notification;

   public EmailNotificationChangeListener(SettingsPreferenceFragment fragment, Notification notification) {
      this.notification = notification;
   }

   @Override
   public boolean onPreferenceChange(Preference preference, Object newValue) {
      // Any failure, such as newValue not being a Boolean, is reported and true is still returned,
      // so the preference accepts the change even if no worker was queued.
      try {
         boolean enabled = (Boolean)newValue;
         // Read before the setter so the worker gets both the old and the new email value.
         boolean previous = this.notification.isDeliverEmail();
         this.notification.setDeliverEmail(enabled);
         SendNotificationsSettingsWorker.enqueue(preference.getKey(), previous, this.notification.getGroupId(), this.notification.getTypeId(), this.notification.isDeliverEmail(), this.notification.isDeliverDevice());
         return true;
      } catch (Exception e) {
         crash.CrashReporter.getInstance().recordException(e);
         return true;
      }
   }
}
