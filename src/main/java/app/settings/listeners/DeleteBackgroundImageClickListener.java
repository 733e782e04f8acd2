/*
 * Clears the profile background image on click. It removes the stored preference, announces the
 * removal on the event bus, and queues a deletion worker on a named queue.
 */
package app.settings.listeners;

import android.view.View;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;

import com.soltator.CoreApplication;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.DeleteUserBackgroundImageWorker;

import app.models.BackgroundImageRemovedEvent;

public final class DeleteBackgroundImageClickListener implements View.OnClickListener {
   /**
    * Holds no state, so one shared instance serves every view it is attached to.
    */
   public static final DeleteBackgroundImageClickListener INSTANCE = new DeleteBackgroundImageClickListener();

   @Override
   public final void onClick(View view) {
      // apply() updates the in-memory preferences at once and writes to disk later, so subscribers
      // of the event below already see the key gone.
      CoreApplication.instance.getPreferences().edit().remove("preference_profile_background").apply();
      org.greenrobot.eventbus.EventBus.getDefault().post(new BackgroundImageRemovedEvent());
      ExistingWorkPolicy policy = ExistingWorkPolicy.REPLACE;
      ConnectedWorker.enqueue("queue_background_image", Data.EMPTY, DeleteUserBackgroundImageWorker.class, policy);
   }
}
