/*
 * An end-to-end Robolectric test of the path from a label scan to a rating reminder notification.
 * It stores label scan 6 with no wine and opens its page by local_label_id, then taps manual
 * matching and waits for the command queue. Next it waits for an alarm and checks that a user's
 * wine without a review was stored for the scan, that its id is saved in preferences and that the
 * alarm's intent carries it. Firing the alarm's PendingIntent then must post the one-wine reminder
 * notification.
 */
package app.wine.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.soltator.CoreApplication;
import com.soltator.activities.WineDetailActivity;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.TestBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Collections;
import java.util.concurrent.FutureTask;

import app.commands.CommandQueue;
import app.network.TestUsers;
import app.settings.listeners.RatingReminderManager;
import backend.BackendServer;
import database.DaoProvider;
import soltator.web.app.R;

/** A scan that matched no wine, sent to be matched by hand, becomes the user's unrated wine: the rating reminder waits for it. */
@RunWith(RobolectricTestRunner.class)
public class ScanRatingReminderTest {
    @Test
    public void aScanSentForMatchingBecomesAnUnratedWineAndTheReminderIsSetAndNotifies() throws Exception {
        // A new process has one reminder manager on its bus: those of earlier tests' applications
        // would each replace the reminder, and cancel the alarm that this test fires.
        TestBus.fresh();
        // Only this manager, registered on the new default bus, reacts to the events of the scan.
        EventBus.getDefault().register(RatingReminderManager.instance);
        // The backend server is started before signing in, so the sign-in and the matching request
        // go to it.
        BackendServer.start();
        TestUsers.signInNewSetCurrent();
        // Label scan with local id 6 and backend id 60 and no vintage, so it matches no wine.
        DaoProvider.getLabelScanDao().insert(new LabelScan(6L, 60L, null, null, null, null));
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, new Intent().putExtra("local_label_id", 6L)).setup().get();
        // Measure and layout make the RecyclerView create its holders; without them,
        // findViewHolderForAdapterPosition(0) finds nothing.
        page.binding.recyclerView.measure(0, 0);
        page.binding.recyclerView.layout(0, 0, 1080, 1920);
        page.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.manual_matching).performClick();
        // A no-op task is queued behind the work that the tap queued. get() blocks until the queue
        // has run it.
        FutureTask<Void> sent = new FutureTask<>(() -> null);
        CommandQueue.getInstance().enqueue(sent);
        sent.get();

        Context context = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // Polls for up to 100 rounds of 50 ms, about 5 seconds, idling the main looper each round
        // so that posted work which sets the alarm can run.
        for (int i = 0; i < 100 && alarms.peekNextScheduledAlarm() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        UserVintage wine = DaoProvider.getUserVintageDao().queryBuilder().where(
                com.soltator.databasemanager.vivinomodels.UserVintageDao.Properties.Local_label_id.eq(6L)).unique();
        assertEquals(null, wine.getReview_id());
        assertEquals(Collections.singleton(wine.getLocal_id().toString()),
                CoreApplication.instance.getPreferences().getStringSet("PREF_KEY_SET_USER_VINTAGE_ID", null));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        // The default of 0 makes a missing extra fail the comparison.
        assertEquals((long) wine.getLocal_id(), fired.getLongExtra("LOCAL_USER_VINTAGE_ID", 0));

        // Sending the alarm's PendingIntent and then idling the main looper delivers it, and the
        // notification it posts is the first one recorded.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals(context.getString(R.string.rating_reminder_one_wine), shadowOf(shown).getContentText().toString());
    }
}
