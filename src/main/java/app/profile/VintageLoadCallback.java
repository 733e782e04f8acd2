package app.profile;

import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.AnimationUtils;

import app.auth.VintageStore;
import app.submit.SubmitController;

/**
 * Once the fragment is detached or its activity is finishing, nothing happens, not even the
 * callback.
 */
public class VintageLoadCallback implements q10.d_2<VintageBackend> {
    public final SearchAllSoltatorFragment2 owner;
    public final SubmitController.LoadCallback callback;

    public VintageLoadCallback(SearchAllSoltatorFragment2 owner, SubmitController.LoadCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void c(q10.b_2<VintageBackend> call, Throwable t) {
        if (owner.getActivity() != null && !owner.getActivity().isFinishing()) {
            AnimationUtils.hideView(owner.host.getContentView());
            callback.onLoaded(false);
        }
    }

    @Override
    public void k(q10.b_2<VintageBackend> call, q10.x_2<VintageBackend> response) {
        if (owner.getActivity() != null && !owner.getActivity().isFinishing()) {
            // onLoaded(true) follows whether or not response.a() holds; only the save depends on
            // it. c reports false instead.
            if (response.a()) {
                VintageStore.save(response.b, false);
            }
            AnimationUtils.hideView(owner.host.getContentView());
            callback.onLoaded(true);
        }
    }
}
