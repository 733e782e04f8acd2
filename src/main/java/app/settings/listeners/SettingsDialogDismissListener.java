/*
 * A dialog dismiss handler whose type picks the action. 0 closes the delete account screen; any
 * other type acts as a back press on the wine search edit screen.
 */
package app.settings.listeners;

import android.content.DialogInterface;

import com.soltator.activities.BaseActivity;
import com.soltator.settings.DeleteAccountActivity;
import com.soltator.usercorrections.activities.EditWineSearchActivity;

public final class SettingsDialogDismissListener implements DialogInterface.OnDismissListener {
   public final int type;
   /**
    * Cast on dismiss, so an activity that does not match the type throws ClassCastException.
    */
   public final Object target;

   public SettingsDialogDismissListener(BaseActivity activity, int type) {
      this.type = type;
      this.target = activity;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      switch(this.type) {
      case 0:
         DeleteAccountActivity deleteActivity = (DeleteAccountActivity)this.target;
         deleteActivity.finish();
         return;
      default:
         EditWineSearchActivity searchActivity = (EditWineSearchActivity)this.target;
         searchActivity.onBackPressed();
      }
   }
}
