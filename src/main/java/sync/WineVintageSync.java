package sync;

import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.retrofit.TopListInclude;

import java.io.IOException;

import app.auth.VintageStore;
import app.network.ApiClient;
import retrofit2.Response;

/** Brings a vintage and its wine up to date in the local database; execute blocks, so it runs off the main thread. */
public class WineVintageSync {
    public final long vintageId;
    public final long wineryId;
    public final long wineId;

    public WineVintageSync(long vintageId, long wineryId, long wineId) {
        this.vintageId = vintageId;
        this.wineryId = wineryId;
        this.wineId = wineId;
    }

    public void execute() throws IOException {
        Response<VintageBackend> response = ApiClient.getInstance().getService().getVintageDetails(String.valueOf(vintageId), true,
                TopListInclude.reference, true, null, null, CoreApplication.instance.getPreferences().getString("pref_key_state", null)).execute();
        if (response.isSuccessful() && response.body() != null) {
            VintageStore.saveVintage(response.body(), false);
        }
    }
}
