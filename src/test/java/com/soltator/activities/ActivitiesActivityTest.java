/*
 * Drives ActivitiesActivity end to end against the local backend. It stores two web-content
 * activities for a new user and opens the screen with their ids and a subtitle. It then polls
 * until the adapter holds both rows, lays the list out so row views exist, and reads each row's
 * title.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.network.TestUsers;
import backend.BackendServer;

import com.google.gson.JsonObject;
import com.soltator.activityfeed.R;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A top story's screen loads the story's activities by id and shows them, in the story's order, as the feed's rows. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesActivityTest {
    @Test
    public void theStorysActivitiesShowAsTheFeedsRowsInItsOrder() throws Exception {
        BackendServer backend = BackendServer.start();
        UserBackend user = TestUsers.signInNew();
        List<JsonObject> activities = new ArrayList<>();
        activities.add(activity(9042L, "Harvest notes"));
        activities.add(activity(9043L, "A cellar tour"));
        // The backend list has 9042 before 9043, but the intent below asks for 9043 first, so the
        // row assertions show that the intent's order wins.
        backend.social.activities.put(user.id, activities);
        // As ui.ActionClickListener2 case 0 opens it.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.soltator.activities.ActivitiesActivity")
                .putExtra("activity_item_ids", new ArrayList<>(Arrays.asList(9043L, 9042L)))
                .putExtra("subtitle", "Went scan crazy");
        ActivitiesActivity screen = Robolectric.buildActivity(ActivitiesActivity.class, intent).setup().get();
        // Polls up to 250 times with 20 ms sleeps, about five seconds, idling the main looper so
        // posted results reach the adapter; on timeout the loop simply ends and the assertions
        // report it.
        for (int i = 0; i < 250 && screen.adapter.getItemCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Went scan crazy", screen.getTitle().toString());
        // RecyclerView creates view holders only during layout, so the list is measured and laid
        // out at a fixed 1080 by 1920 before any row is looked up.
        screen.list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.list.layout(0, 0, 1080, 1920);
        assertEquals("A cellar tour", title(screen.list, 0));
        assertEquals("Harvest notes", title(screen.list, 1));
    }

    /** The title on the main row of the list's activity at position. */
    private static String title(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position with no laid-out holder, so
        // this relies on the caller having laid the list out.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.feed_item_title)).getText().toString();
    }

    /**
     * Builds the minimal activity JSON the backend serves: an id, object_type web_content and a
     * nested object carrying the title.
     */
    private static JsonObject activity(long id, String title) {
        JsonObject article = new JsonObject();
        article.addProperty("title", title);
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("object_type", "web_content");
        item.add("object", article);
        return item;
    }
}
