/*
 * Retrofit callback for loading a vintage during submission. It does nothing once the owning
 * activity is gone or finishing. Otherwise it stores a successful body through VintageStore, hides
 * the host's content view and reports the outcome to the submit controller's LoadCallback.
 */
package app.profile;

import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.AnimationUtils;

import app.auth.VintageStore;
import submit.SubmitController;

public class VintageLoadCallback implements retrofit2.Callback<VintageBackend> {
    public final SearchAllSoltatorFragment2 owner;
    public final SubmitController.LoadCallback callback;

    public VintageLoadCallback(SearchAllSoltatorFragment2 owner, SubmitController.LoadCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFailure(retrofit2.Call<VintageBackend> call, Throwable t) {
        // The activity check wraps both the view work and the callback, so a closed screen never
        // receives onLoaded.
        if (owner.getActivity() != null && !owner.getActivity().isFinishing()) {
            AnimationUtils.hideView(owner.host.getContentView());
            callback.onLoaded(false);
        }
    }

    @Override
    public void onResponse(retrofit2.Call<VintageBackend> call, retrofit2.Response<VintageBackend> response) {
        if (owner.getActivity() != null && !owner.getActivity().isFinishing()) {
            // onLoaded reports whether response.isSuccessful() holds; the save also depends on
            // it. c reports false instead.
            if (response.isSuccessful()) {
                VintageStore.saveVintage(response.body(), false);
            }
            // On both paths the content view is hidden before onLoaded runs.
            AnimationUtils.hideView(owner.host.getContentView());
            callback.onLoaded(response.isSuccessful());
        }
    }
}
