package app.dialogs;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.soltator.activities.CreateNewAccountActivity;
import com.soltator.restmanager.jsonModels.EmailValidityCheckModel;

import soltator.web.app.R;

/** Shows a dialog on the UI thread, chosen by kind. */
public final class DialogRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    public DialogRunnable(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                // The sign-up's e-mail check suggests another address: taking it checks that one,
                // keeping the typed one signs up with it.
                CreateNewAccountActivity activity = (CreateNewAccountActivity) target;
                String suggestion = ((EmailValidityCheckModel) argument).suggestionModel.address;
                new AlertDialog.Builder(activity).setMessage(activity.getString(R.string.email_suggestion, suggestion))
                        .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                            activity.emailLayout.setText(suggestion);
                            activity.submitEmailSignUp();
                        })
                        .setNegativeButton(android.R.string.no, (dialog, which) -> activity.startEmailSignUpRequest())
                        .setOnCancelListener(dialog -> {
                            activity.signinProgress.setVisibility(View.GONE);
                            activity.nextMenuItem.setEnabled(true);
                        })
                        .show();
                break;
            }
        }
    }
}
