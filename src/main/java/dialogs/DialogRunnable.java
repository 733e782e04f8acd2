package dialogs;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.viewModels.VintageDetailsViewModel;

/**
 * Loads a part of a page off the main thread; kind picks it. 10: the wine page's winery
 * sponsorship, for a vintage whose wine has a winery.
 */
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
            case 10: {
                VintageDetailsViewModel viewModel = (VintageDetailsViewModel) target;
                Vintage vintage = (Vintage) argument;
                if (vintage.getLocal_wine() != null && vintage.getLocal_wine().getWinery_id() != null) {
                    viewModel.loadWinerySponsorship(vintage.getId(), vintage.getLocal_wine().getWinery_id());
                }
                return;
            }
            default:
                return;
        }
    }
}
