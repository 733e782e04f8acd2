/*
 * Checks the card screen opened with a user challenge, its card, a total and a next intent.
 * Tapping its action stores one UserAdventure row for the adventure id in the local database,
 * starts the next intent and finishes the card screen.
 */
package com.soltator.wine_adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.soltator.activities.SplashActivity;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.jsonModels.WineAdventure.UserChallenge;
import com.soltator.wine_adventure.activities.FlurpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import database.DaoProvider;

/** A card's action starts the user's adventure, then goes on to the card's next screen. */
@RunWith(RobolectricTestRunner.class)
public class FlurpActionTest {
    @Test
    public void theFirstActionStartsTheAdventureAndGoesOn() {
        UserChallenge userChallenge = new UserChallenge();
        userChallenge.adventure = new UserChallenge.AdventureState();
        userChallenge.adventure.id = 7;
        // Any target does for the next screen, since only its component is compared.
        Intent next = new Intent().setClassName("soltator.web.app", SplashActivity.class.getName());
        // The action text and total go with the card, and the next extra holds the intent to start
        // once the action is done.
        Intent intent = new Intent().putExtra("user_challenge", userChallenge).putExtra("challenge", new UserChallenge.Challenge())
                .putExtra("flurp", new UserChallenge.Flurp()).putExtra("action", "Start").putExtra("total", 3).putExtra("next", next);
        FlurpActivity activity = Robolectric.buildActivity(FlurpActivity.class, intent).setup().get();

        // The first child of the first fragment's view is taken as the action button.
        ViewGroup content = (ViewGroup) activity.getSupportFragmentManager().getFragments().get(0).getView();
        content.getChildAt(0).performClick();
        // Advances the main looper by two seconds so delayed work after the tap has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // Exactly one row, holding adventure id 7 from the user challenge.
        List<UserAdventure> rows = DaoProvider.getUserAdventureDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals(Long.valueOf(7), rows.get(0).getAdventure_id());
        assertEquals(next.getComponent(), shadowOf(activity).getNextStartedActivity().getComponent());
        // The card screen closes after handing over to the next one.
        assertTrue(activity.isFinishing());
    }
}
