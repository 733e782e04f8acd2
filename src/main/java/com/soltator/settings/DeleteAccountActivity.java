/*
 * Runs the account deletion as one dialog at a time: onCreate opens the confirmation state, and
 * setState replaces whatever dialog is showing with a new one built for the given state. The
 * current dialog is kept in a field so that each change of state can dismiss the one before it.
 */
package com.soltator.settings;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.soltator.activities.BaseActivity;

import soltator.web.app.R;
import app.settings.listeners.SettingsDialogClickListener;
import app.ui2.ActivityCancelListener;
import ui.ConfirmClickListener;

/** Deleting the account: asks for the confirmation word, then shows the outcome; cancelling closes the screen. */
public class DeleteAccountActivity extends BaseActivity {
    public enum State { CONFIRM, SHOW_ERROR_MESSAGE }
    public static final int DEFAULT_VALUE = 0;

    public AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setState(State.CONFIRM, null);
    }

    public void setState(State state, String message) {
        // Dismissing first keeps only one dialog on screen; without it, each retry would stack
        // another dialog over the last.
        if (dialog != null) dialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setOnCancelListener(new ActivityCancelListener(this, 1))
                .setNegativeButton(android.R.string.cancel, new SettingsDialogClickListener(this, 0));
        if (state == State.CONFIRM) {
            EditText input = new EditText(this);
            // The prompt always asks for the literal word DELETE, and the input field is handed to
            // the OK button's listener so it can read what was typed.
            builder.setMessage(getString(R.string.delete_account_type_x, "DELETE")).setView(input)
                    .setPositiveButton(android.R.string.ok, new ConfirmClickListener(this, input, 1));
        } else {
            builder.setMessage(message).setPositiveButton(R.string.try_again, new SettingsDialogClickListener(this, 1));
        }
        dialog = builder.show();
    }
}
