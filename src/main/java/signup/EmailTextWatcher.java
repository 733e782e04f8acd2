/*
 * Resets the sign-up form's e-mail feedback after every edit: setSmokeColor resets the field's
 * colour, the error and help texts are hidden, and the already-registered text is emptied.
 */
package signup;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.soltator.activities.CreateNewAccountActivity;

/** Typing a new e-mail clears the sign-up form's error and the already-registered notice. */
public final class EmailTextWatcher implements TextWatcher {
    public final CreateNewAccountActivity activity;

    public EmailTextWatcher(CreateNewAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only afterTextChanged acts, so any change, including a deletion, clears the feedback.
        activity.emailLayout.setSmokeColor();
        activity.errorText.setVisibility(View.GONE);
        activity.emailAlreadyRegisteredText.setText(null);
        activity.needMoreHelpText.setVisibility(View.GONE);
    }
}
