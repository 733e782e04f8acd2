package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.network.TestUsers;
import backend.BackendServer;

import com.google.gson.JsonObject;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A top story's screen loads the story's activities by id and lists them in the story's order. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesActivityTest {
    @Test
    public void theStorysActivitiesAreListedInItsOrder() throws Exception {
        BackendServer backend = BackendServer.start();
        UserBackend user = TestUsers.signInNew();
        List<JsonObject> activities = new ArrayList<>();
        activities.add(activity(42L, "reviewed"));
        activities.add(activity(43L, "recommended"));
        backend.prof.activities.put(user.id, activities);
        // As ui.ActionClickListener2 case 0 opens it.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.soltator.activities.ActivitiesActivity")
                .putExtra("activity_item_ids", new ArrayList<>(Arrays.asList(43L, 42L)))
                .putExtra("subtitle", "Went scan crazy");
        ActivitiesActivity screen = Robolectric.buildActivity(ActivitiesActivity.class, intent).setup().get();
        for (int i = 0; i < 250 && screen.stories.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Went scan crazy", screen.getTitle().toString());
        assertEquals(Arrays.asList("recommended null", "reviewed null"), screen.stories);
    }

    private static JsonObject activity(long id, String verb) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("verb", verb);
        return item;
    }
}
