package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.network.TestUsers;
import backend.BackendServer;

import com.google.gson.JsonObject;
import com.soltator.databasemanager.othermodels.ActivityVerb;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The comments screen loads the feed activity it comments on, so a comment's edit and tracking know it. */
@RunWith(RobolectricTestRunner.class)
public class CommentFeedActivityTest {
    @Test
    public void theScreenLoadsItsActivity() throws Exception {
        BackendServer backend = BackendServer.start();
        UserBackend user = TestUsers.signInNew();
        JsonObject item = new JsonObject();
        item.addProperty("id", 42L);
        item.addProperty("verb", "reviewed");
        List<JsonObject> activities = new ArrayList<>();
        activities.add(item);
        backend.prof.activities.put(user.id, activities);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentFeedActivity.class).putExtra("activity_id", 42L);
        CommentFeedActivity activity = Robolectric.buildActivity(CommentFeedActivity.class, intent).setup().get();
        for (int i = 0; i < 250 && activity.activityItem == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(42L, activity.activityItem.id);
        assertEquals(ActivityVerb.reviewed, activity.activityItem.verb);
    }
}
