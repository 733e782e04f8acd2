/*
 * Deletes the signed-in account from DeleteAccountActivity's confirmation dialog against the test
 * backend. confirm() finds the dialog's text field, types a word and presses the positive button.
 * await() polls a condition while idling the main looper, because the deletion and the logout
 * finish later. One test expects the lowercase word to delete the account and restart the app; the
 * other expects a mistyped word to keep it.
 */
package com.soltator.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.soltator.CoreApplication;
import com.soltator.activities.SplashActivity;
import com.soltator.restmanager.vivinomodels.UserBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.network.ApiClient;
import app.network.TestUsers;
import backend.BackendServer;

/** Deleting the account from its screen: only the typed confirmation word deletes it. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {
    @Test
    public void typingTheWordDeletesTheAccountAndStartsAgain() throws Exception {
        BackendServer.start();
        UserBackend me = TestUsers.signInNewSetCurrent();
        DeleteAccountActivity activity = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();

        // The word is accepted in lowercase, while the error message in the other test names it in
        // capitals.
        confirm(activity, "delete");

        await(activity::isFinishing);
        // The logout (LogoutTask) starts the app again once the device is cleared.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(SplashActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(CoreApplication.instance.getPreferences().getBoolean("account_deleted", false));
        assertTrue(ApiClient.isAnonymous());
        // Signing in again with the deleted account's email must fail.
        assertFalse(ApiClient.signIn(me.email, "").isSuccessful());
    }

    @Test
    public void aMistypedWordKeepsTheAccountAndSaysSo() throws Exception {
        BackendServer.start();
        UserBackend me = TestUsers.signInNewSetCurrent();
        DeleteAccountActivity activity = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();

        confirm(activity, "delet");

        // A wrong word leaves the activity open and replaces the dialog's message with the
        // formatted hint, while the session stays signed in.
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(soltator.web.app.R.string.it_seems_like_you_mistyped_the_word_if_you_want_to_delete_your_account_type_x, "DELETE"),
                ((TextView) activity.dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(ApiClient.isAnonymous());
    }

    private static void confirm(DeleteAccountActivity activity, String word) {
        AlertDialog dialog = activity.dialog;
        find(dialog.getWindow().getDecorView()).setText(word);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles after the click so the dialog's handling runs before the caller checks its
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches the view tree depth-first and returns the first EditText, or null when there is
     * none, in which case confirm() fails.
     */
    private static EditText find(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Polls up to 200 times at 50 ms, about ten seconds, and returns quietly when the time runs
     * out, leaving the caller's assertions to fail.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
