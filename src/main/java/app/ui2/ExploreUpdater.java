package app.ui2;

import com.soltator.marketsection.activities.PageDetailBaseActivity;

/** Updates a detail page with the wines its explore search found (EffectRunnable 10, then DispatchRunnable 11 on its thread). */
public class ExploreUpdater {
    public final PageDetailBaseActivity activity;

    public ExploreUpdater(PageDetailBaseActivity activity) {
        this.activity = activity;
    }
}
