/*
 * Clears the sign-up form's error state whenever the password is edited: after each change, the
 * password layout's colour is reset and the error text is hidden.
 */
package signup;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.soltator.activities.CreateNewAccountActivity;

/** Typing a new password clears the sign-up form's error. */
public final class PasswordTextWatcher implements TextWatcher {
    public final CreateNewAccountActivity activity;

    public PasswordTextWatcher(CreateNewAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * This runs after every edit, deletions included, so a shown error disappears with the first
     * change the user makes to the password.
     */
    @Override
    public void afterTextChanged(Editable s) {
        activity.passwordLayout.setSmokeColor();
        activity.errorText.setVisibility(View.GONE);
    }
}
