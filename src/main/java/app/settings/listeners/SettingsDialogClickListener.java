package app.settings.listeners;

import android.content.DialogInterface;

import com.soltator.activities.BaseActivity;
import com.soltator.settings.DeleteAccountActivity;

import analytics.Analytics;
import app.callbacks.BannerSettingsActivity;

/**
 * A dialog button handler shared by several screens, with type choosing the action. 0 closes the
 * delete account screen and 1 moves it to its confirm state. Any other value records a cancel on
 * the change-user banner and hides it.
 */
public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
   public final int type;
   /**
    * Held as Object and cast according to type, so the activity passed in must match its type or
    * the click throws ClassCastException.
    */
   public final Object target;

   public SettingsDialogClickListener(BaseActivity activity, int type) {
      this.type = type;
      this.target = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.type) {
      case 0:
         DeleteAccountActivity deleteActivity = (DeleteAccountActivity)this.target;
         deleteActivity.finish();
         return;
      case 1:
         DeleteAccountActivity confirmActivity = (DeleteAccountActivity)this.target;
         confirmActivity.setState(DeleteAccountActivity.State.CONFIRM, null);
         return;
      default:
         BannerSettingsActivity bannerActivity = (BannerSettingsActivity)this.target;
         bannerActivity.analytics.track(Analytics.AnalyticsEvent.App_Banner_Action, "Action", "Cancel", "Banner", "Change user");
         bannerActivity.hideBanner();
      }
   }
}
