package tasks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.soltator.activities.CreateNewAccountActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.EmailValidityCheckModel;
import com.soltator.viewModels.VintageDetailsViewModel;

import database.DaoProvider;

import market.cards.TasteProfileAdapter;

/**
 * An update posted to run on the UI thread once a step is done; kind 2 shows the sign-up's e-mail
 * warning, kind 10 puts the taste card's stardust under its checked chip; kinds 11 and 12 are steps
 * of the wine page's load, run on its view model's executor.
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
        if (kind == 11) {
            // The stored match for you of the vintage, or null when there is none.
            ((VintageDetailsViewModel) target).matchPercentageData.postValue(
                    DaoProvider.getDaoSession().getMatchPercentageDao().load(((Vintage) argument).getId()));
        }
        if (kind == 12) {
            // The wine's style is read from the stored wine where the page shows it; no call
            // fetches it, so the step only counts the page's load down.
            ((VintageDetailsViewModel) target).loadLatch.countDown();
        }
    }
}
