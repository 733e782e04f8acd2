package app.ui2;

import com.soltator.marketsection.activities.EditYourSelectionActivity;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.Map;

/**
 * Adds grapes from the loaded vintages to the selection. Both callbacks clear the loading state
 * and then show the selection.
 */
public class EditSelectionLoadCallback implements q10.d_2<Map<String, VintageBackend>> {
    public final EditYourSelectionActivity activity;

    public EditSelectionLoadCallback(EditYourSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(q10.b_2<Map<String, VintageBackend>> call, Throwable t) {
        activity.setLoading(false);
        EditYourSelectionActivity a = activity;
        EditYourSelectionActivity.showSelection(a, a.selectedStyles, a.selectedRegions, a.selectedGrapes);
    }

    @Override
    public void k(q10.b_2<Map<String, VintageBackend>> call, q10.x_2<Map<String, VintageBackend>> response) {
        activity.setLoading(false);
        // Grapes are taken only when response.a() holds and response.b is non-null. Vintages
        // without a wine or a grape list are skipped.
        if (response.a()
                && response.b != null) {
            for (VintageBackend vintageBackend : response.b.values()) {
                if (vintageBackend.wine != null
                        && vintageBackend.wine.grapes != null) {
                    activity.selectedGrapes.addAll(vintageBackend.wine.grapes);
                }
            }
        }
        EditYourSelectionActivity a = activity;
        EditYourSelectionActivity.showSelection(a, a.selectedStyles, a.selectedRegions, a.selectedGrapes);
    }
}
