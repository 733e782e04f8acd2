/*
 * Retrofit callback for a vintage request made from BuyingOptionsActivity. A successful response
 * is saved through VintageStore, read back as a local Vintage through the DAO session, and handed
 * to the activity's onVintageLoaded. A network failure produces no call to the activity.
 */
package app.callbacks;

import com.soltator.activities.BuyingOptionsActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import app.auth.VintageStore;
import app.perf.VintageDaoLookup;
import database.DaoProvider;

import java.util.Random;

public class VintageFetchCallback implements retrofit2.Callback<VintageBackend> {

    public final BuyingOptionsActivity activity;

    public VintageFetchCallback(BuyingOptionsActivity buyingOptionsActivity) {
        this.activity = buyingOptionsActivity;
    }

    @Override
    public void onFailure(retrofit2.Call<VintageBackend> call, Throwable th) {
        BuyingOptionsActivity buyingOptionsActivity = this.activity;
        Random random = BuyingOptionsActivity.RANDOM;
        // Only reads the activity's class, so onVintageLoaded is never reached for this request
        // when it fails.
        buyingOptionsActivity.getClass();
    }

    @Override
    public void onResponse(retrofit2.Call<VintageBackend> call, retrofit2.Response<VintageBackend> response) {
        // Nothing happens unless response.isSuccessful() is true.
        if (response.isSuccessful()) {
            VintageBackend vintageBackend = response.body();
            // Saving comes before the DAO lookup below, so the lookup searches a database that
            // already holds this response. The second argument to saveVintage is false.
            VintageStore.saveVintage(vintageBackend, false);
            BuyingOptionsActivity buyingOptionsActivity = this.activity;
            Vintage vintage = VintageDaoLookup.find(vintageBackend, DaoProvider.getDaoSession());
            Random random = BuyingOptionsActivity.RANDOM;
            // The activity gets the Vintage as the lookup returns it, with no null check here.
            buyingOptionsActivity.onVintageLoaded(vintage);
        }
    }
}
