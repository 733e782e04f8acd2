/*
 * Receives a map of vintages from a Retrofit call and feeds their grapes into the selection
 * screen. Both outcomes first clear the loading state and end by redisplaying the activity's
 * current styles, regions and grapes. Only a successful response with a body adds grapes before
 * that redisplay.
 */
package app.ui2;

import com.soltator.marketsection.activities.EditYourSelectionActivity;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.Map;

public class EditSelectionLoadCallback implements retrofit2.Callback<Map<String, VintageBackend>> {
    public final EditYourSelectionActivity activity;

    public EditSelectionLoadCallback(EditYourSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(retrofit2.Call<Map<String, VintageBackend>> call, Throwable t) {
        // On failure the existing selection is kept and shown again, so the screen still leaves
        // its loading state.
        activity.setLoading(false);
        EditYourSelectionActivity a = activity;
        EditYourSelectionActivity.showSelection(a, a.selectedStyles, a.selectedRegions, a.selectedGrapes);
    }

    @Override
    public void onResponse(retrofit2.Call<Map<String, VintageBackend>> call, retrofit2.Response<Map<String, VintageBackend>> response) {
        activity.setLoading(false);
        // Grapes are taken only when response.isSuccessful() holds and response.body() is non-null. Vintages
        // without a wine or a grape list are skipped.
        if (response.isSuccessful()
                && response.body() != null) {
            for (VintageBackend vintageBackend : response.body().values()) {
                if (vintageBackend.wine != null
                        && vintageBackend.wine.grapes != null) {
                    // Grapes are appended to the existing selection rather than replacing it.
                    activity.selectedGrapes.addAll(vintageBackend.wine.grapes);
                }
            }
        }
        EditYourSelectionActivity a = activity;
        EditYourSelectionActivity.showSelection(a, a.selectedStyles, a.selectedRegions, a.selectedGrapes);
    }
}
