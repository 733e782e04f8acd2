package callbacks;

import android.util.Log;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.TasteCharacteristics;
import com.soltator.viewModels.VintageDetailsViewModel;

import retrofit2.Response;

/**
 * Loads a wine's taste characteristics for the wine page and posts them. Kind 0 is the page's
 * first load, which also counts down its latch whatever the outcome; kind 1 reloads them.
 */
public final class ReviewsTask implements Runnable {
    public final VintageDetailsViewModel viewModel;
    public final Vintage vintage;
    public final int kind;

    public ReviewsTask(VintageDetailsViewModel viewModel, Vintage vintage, int kind) {
        this.viewModel = viewModel;
        this.vintage = vintage;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            if (vintage.getWine_id() != null) {
                Response<TasteCharacteristics> response = viewModel.api.getTasteCharacteristics(vintage.getWine_id()).execute();
                if (response.isSuccessful() && response.body() != null) {
                    viewModel.tasteData.postValue(response.body());
                }
            }
        } catch (Throwable e) {
            Log.e("VintageDetailsViewModel", "Throwable", e);
        }
        if (kind == 0) {
            viewModel.loadLatch.countDown();
        }
    }
}
