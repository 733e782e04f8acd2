/*
 * Keyboard editor-action listener shared by three activities, with its behaviour chosen by the
 * type given at construction. Type 0 submits a password change, type 1 opens a comment feed for a
 * typed activity id, and any other value submits sign-in. The target is stored as an Object and
 * cast in each branch, so the type must match the activity passed in.
 */
package app.callbacks;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.activities.ChangePasswordActivity;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.SecretTestActivity;
import com.soltator.activities.SignInActivity;

import java.util.Objects;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final int type;
    public final Object target;

    public EditorActionHandler(BaseActivity baseActivity, int i) {
        this.type = i;
        this.target = baseActivity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean handled = false;
        switch (this.type) {
            case 0:
                ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) this.target;
                changePasswordActivity.submitPasswordChange();
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the submit; the sign-in branch below does the same.
                return false;
            case 1:
                SecretTestActivity secretTestActivity = (SecretTestActivity) this.target;
                Objects.requireNonNull(secretTestActivity);
                handled = true;
                Intent intent = new Intent(secretTestActivity, CommentFeedActivity.class);
                // Empty or non-numeric input is ignored. The id is also
                // saved to preferences before launching the feed.
                long parseLong;
                try {
                    parseLong = Long.parseLong(secretTestActivity.inputs.idInput.getText().toString());
                } catch (NumberFormatException e) {
                    return false;
                }
                CoreApplication.instance.getPreferences().edit().putLong("activity_id", parseLong).apply();
                intent.putExtra("activity_id", parseLong);
                secretTestActivity.startActivity(intent);
                // A launched feed reports the action as handled.
                return handled;
            default:
                SignInActivity signInActivity = (SignInActivity) this.target;
                signInActivity.submitSignIn();
                return false;
        }
    }
}
