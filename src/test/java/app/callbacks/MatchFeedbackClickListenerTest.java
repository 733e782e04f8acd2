/*
 * Opens ExplainMatchForYouActivity for vintage 5 and wine 77, with a stored 92 percent match and a
 * new user signed in against a local backend. The screen must show the stored match, show the
 * thanks view as soon as positive feedback is clicked, and then send the backend a taste signal
 * for the user. The signal names the positive type, uses the wine id 77 as its object and carries
 * the vintage id 5 in its properties.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.network.TestUsers;
import backend.BackendServer;

import com.google.gson.JsonObject;
import com.soltator.activities.ExplainMatchForYouActivity;
import com.soltator.databasemanager.vivinomodels.MatchPercentage;
import com.soltator.restmanager.vivinomodels.UserBackend;

import database.DaoProvider;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import soltator.web.app.R;

/** Saying that a wine matched for you fits your taste sends the backend a positive signal. */
@RunWith(RobolectricTestRunner.class)
public class MatchFeedbackClickListenerTest {
    @Test
    public void aPositiveFeedbackIsSentAsASignalForTheWine() throws Exception {
        BackendServer backend = BackendServer.start();
        UserBackend user = TestUsers.signInNew();
        MatchPercentage match = new MatchPercentage(5L);
        match.matchPercentage = 92;
        // The stored match for vintage 5 is what the screen reads to show its percentage.
        DaoProvider.getDaoSession().getMatchPercentageDao().insert(match);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExplainMatchForYouActivity.class)
                .putExtra("VINTAGE_ID", 5L).putExtra("wine_id", 77L);
        ExplainMatchForYouActivity activity = Robolectric.buildActivity(ExplainMatchForYouActivity.class, intent).setup().get();
        assertEquals("92% match for you", ((TextView) activity.findViewById(R.id.match)).getText().toString());
        activity.findViewById(R.id.positive_feedback).performClick();
        // The thanks view is visible right after the click, before the signal reaches the backend.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.feedback_thanks).getVisibility());
        // Polls for at most 250 rounds of 20 ms, idling the main looper, until the backend has
        // signals under the user's id.
        for (int i = 0; i < 250 && !backend.taste.signals.containsKey(user.id); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<JsonObject> sent = backend.taste.signals.get(user.id);
        assertEquals("MFY_WINE_POS", sent.get(0).get("type_name").getAsString());
        // The object is the wine id from the intent, while the vintage id travels in the
        // properties.
        assertEquals(77L, sent.get(0).get("object_id").getAsLong());
        assertEquals(5L, sent.get(0).getAsJsonObject("properties").get("vintage_id").getAsLong());
    }
}
