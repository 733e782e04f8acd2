package tasks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.soltator.activities.CreateNewAccountActivity;
import com.soltator.restmanager.jsonModels.EmailValidityCheckModel;

import market.cards.TasteProfileAdapter;

/**
 * An update posted to run on the UI thread once a step is done; kind 2 shows the sign-up's e-mail
 * warning, kind 10 puts the taste card's stardust under its checked chip.
 */
public class DelayedUpdate implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    public DelayedUpdate(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            // The sign-up's e-mail check warns about the address: going on signs up with it,
            // else the form is open again for a change.
            CreateNewAccountActivity activity = (CreateNewAccountActivity) target;
            new AlertDialog.Builder(activity).setMessage(((EmailValidityCheckModel) argument).warning)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.startEmailSignUpRequest())
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                        activity.signinProgress.setVisibility(View.GONE);
                        activity.nextMenuItem.setEnabled(true);
                    })
                    .show();
        }
        if (kind == 10) {
            TasteProfileAdapter adapter = (TasteProfileAdapter) target;
            TasteProfileAdapter.TasteProfileViewHolder holder = (TasteProfileAdapter.TasteProfileViewHolder) argument;
            adapter.positionTextureAt(holder.chipGroupTexture, holder.dislikeChip.isChecked() ? holder.dislikeChip : holder.likeChip);
        }
    }
}
