package app.callbacks;

import com.soltator.activities.BuyingOptionsActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import app.auth.VintageStore;
import app.perf.VintageDaoLookup;
import database.DaoProvider;

import java.util.Random;

/**
 * Fetches a vintage for BuyingOptionsActivity and hands the local Vintage to it.
 */
public class VintageFetchCallback implements q10.d_2<VintageBackend> {

    public final BuyingOptionsActivity activity;

    public VintageFetchCallback(BuyingOptionsActivity buyingOptionsActivity) {
        this.activity = buyingOptionsActivity;
    }

    @Override
    public void c(q10.b_2<VintageBackend> call, Throwable th) {
        // A failure leaves the activity unchanged.
        BuyingOptionsActivity buyingOptionsActivity = this.activity;
        Random random = BuyingOptionsActivity.RANDOM;
        buyingOptionsActivity.getClass();
    }

    @Override
    public void k(q10.b_2<VintageBackend> call, q10.x_2<VintageBackend> response) {
        // Nothing happens unless response.a() is true.
        if (response.a()) {
            VintageBackend vintageBackend = response.b;
            // The response is stored before the lookup. The activity then gets the Vintage found
            // through the DAO session, not the backend object.
            VintageStore.store(vintageBackend, false);
            BuyingOptionsActivity buyingOptionsActivity = this.activity;
            Vintage vintage = (Vintage) VintageDaoLookup.find(vintageBackend, DaoProvider.getDaoSession());
            Random random = BuyingOptionsActivity.RANDOM;
            buyingOptionsActivity.onVintageLoaded(vintage);
        }
    }
}
