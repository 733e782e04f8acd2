/*
 * Hands the password field's keyboard action to the sign-up activity, where only the done action
 * submits the e-mail sign-up.
 */
package signup;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.soltator.activities.CreateNewAccountActivity;

/** The keyboard's done key on the password submits the sign-up form. */
public final class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    public final CreateNewAccountActivity activity;

    public PasswordEditorActionListener(CreateNewAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.submitEmailSignUp();
            // Returning true marks the done action as handled.
            return true;
        }
        // Any other action returns false, so the field's default handling still runs for it.
        return false;
    }
}
