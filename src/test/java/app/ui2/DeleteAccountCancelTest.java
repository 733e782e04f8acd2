/*
 * Cancels the delete-account dialog directly, as back or a touch outside the dialog would, and
 * checks that the screen then finishes.
 */
package app.ui2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.soltator.settings.DeleteAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Cancelling the delete-account dialog (back, or a touch outside) closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountCancelTest {
    @Test
    public void cancellingTheDialogClosesTheScreen() {
        DeleteAccountActivity activity = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();
        // Confirms the screen is still open beforehand, so the final check shows a change.
        assertFalse(activity.isFinishing());

        activity.dialog.cancel();
        // Runs the cancel handling posted to the main thread before isFinishing is read.
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
    }
}
