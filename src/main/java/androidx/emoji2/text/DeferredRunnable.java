package androidx.emoji2.text;

import android.content.Intent;

import com.soltator.marketsection.activities.TasteProfileSearchSignalBaseActivity;
import com.soltator.marketsection.activities.TasteProfileSearchSignalExplainerActivity;

/**
 * Deferred work posted by screens, picked by kind: 13 opens the taste signal explainer; 15 (the wine
 * page's view model, with its vintage stored) fetches the vintage again and starts the page's detail
 * loads, as DispatchRunnable kind 14 does for a vintage that is not stored.
 */
public final class DeferredRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DeferredRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 15) {
            com.soltator.viewModels.VintageDetailsViewModel viewModel = (com.soltator.viewModels.VintageDetailsViewModel) target;
            viewModel.loadVintage(viewModel.vintage.getId());
            viewModel.loadVintageDetails(com.soltator.CoreApplication.instance.getResources(), viewModel.vintage, true);
        }
        if (kind == 13) {
            TasteProfileSearchSignalBaseActivity activity = (TasteProfileSearchSignalBaseActivity) target;
            if (activity.isFinishing()) {
                return;
            }
            Intent intent = new Intent(activity, TasteProfileSearchSignalExplainerActivity.class);
            intent.putExtra("event", activity.getActionEventType());
            intent.putExtra("type", activity.getExplainerCategory());
            intent.putExtra("taste profile search type", activity.searchType);
            activity.startActivityForResult(intent, TasteProfileSearchSignalExplainerActivity.REQUEST_CODE);
        }
    }
}
