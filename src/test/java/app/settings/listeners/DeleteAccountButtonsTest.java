/*
 * Drives the delete-account flow under Robolectric. One test clicks the settings preference and
 * checks that the started intent targets DeleteAccountActivity. The other two build that activity
 * directly and press its dialog's buttons. Each click is followed by idling the main looper, so
 * any work the click posted has run before the outcome is read.
 */
package app.settings.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.soltator.settings.DeleteAccountActivity;
import com.soltator.settings.SettingsActivity;
import com.soltator.settings.SettingsBaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;
import soltator.web.app.R;

/** The settings screen opens the delete-account screen; its dialog's buttons (SettingsDialogClickListener): cancel closes the screen, try again asks again. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountButtonsTest {
    @Test
    public void theSettingsScreenOpensIt() throws Exception {
        // The backend is started before the activity is built, although this test reads nothing
        // from it.
        BackendServer.start();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The preference fragment is looked up in the settings container by its id, and the cast
        // expects a SettingsBaseFragment to be there.
        SettingsBaseFragment fragment = (SettingsBaseFragment) settings.getSupportFragmentManager().findFragmentById(R.id.settings_container);

        // The preference is found by its key and clicked as a user tap would click it.
        fragment.findPreference("pref_key_delete_account").performClick();

        // Robolectric records started intents on the application's shadow, and this call returns
        // the oldest one not yet read, or null if none was started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeleteAccountActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void cancelClosesTheScreen() {
        DeleteAccountActivity activity = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();

        // The negative button is the cancel action, and it is reached through the activity's
        // dialog field, which setup must already have filled.
        activity.dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs whatever the click posted to the main thread before isFinishing is checked.
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void tryAgainAfterAnErrorAsksForTheWordAgain() {
        DeleteAccountActivity activity = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();
        // Puts the screen straight into its error state with the message "offline", without making
        // any request.
        activity.setState(DeleteAccountActivity.State.SHOW_ERROR_MESSAGE, "offline");

        // In the error state, the positive button is the try-again action.
        activity.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(activity.isFinishing());
        // The dialog's message view must show the prompt formatted with the word DELETE, which
        // means the screen is asking for the word again.
        assertEquals(activity.getString(R.string.delete_account_type_x, "DELETE"),
                ((TextView) activity.dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
