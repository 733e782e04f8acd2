/*
 * Lists the reminder delay choices. Each has a label string, an optional description string, its
 * own preference key and a delay in milliseconds. Saved settings point to these by ordinal, so
 * reordering or inserting constants changes what stored values mean.
 */
package app.settings.listeners;

import java.util.concurrent.TimeUnit;

import soltator.web.app.R;

public enum RatingReminderInterval {
   /**
    * The only zero delay; the alarm thread treats zero as reminders switched off.
    */
   NEVER(
      R.string.never, R.string.dont_send_me_the_reminder, "pref_key_rating_reminder_never", 0L
   ),
   ONE_HOUR(
      R.string.after_1_hour, null, "pref_key_rating_reminder_1_hour", TimeUnit.MILLISECONDS.convert(1L, TimeUnit.HOURS)
   ),
   TWO_HOURS(
      R.string.after_2_hours, null, "pref_key_rating_reminder_2_hours", TimeUnit.MILLISECONDS.convert(2L, TimeUnit.HOURS)
   ),
   SIX_HOURS(
      R.string.after_6_hours, null, "pref_key_rating_reminder_6_hours", TimeUnit.MILLISECONDS.convert(6L, TimeUnit.HOURS)
   ),
   TWELVE_HOURS(
      R.string.after_12_hours, null, "pref_key_rating_reminder_12_hours", TimeUnit.MILLISECONDS.convert(12L, TimeUnit.HOURS)
   ),
   TWENTYFOUR_HOURS(
      R.string.after_24_hours, null, "pref_key_rating_reminder_24_hours", TimeUnit.MILLISECONDS.convert(24L, TimeUnit.HOURS)
   );

   public final int labelRes;
   /**
    * Boxed so it can be null; only NEVER supplies a description.
    */
   public final Integer descriptionRes;
   public final String prefKey;
   public final long delayMillis;

   RatingReminderInterval(int labelRes, Integer descriptionRes, String prefKey, long delayMillis) {
      this.labelRes = labelRes;
      this.descriptionRes = descriptionRes;
      this.prefKey = prefKey;
      this.delayMillis = delayMillis;
   }
}
