/*
 * Handles the Firebase read of merchandising configs for the wine page. The snapshot is decoded
 * into a config list, and each config placed on the "winepage" page that passes isConfigValid
 * starts its own campaign fetch through fetchCampaign. Since every fetch reports to the same
 * listener, it may be called once for each matching config.
 */
package app.merchandising;

import android.util.Log;

import com.soltator.restmanager.jsonModels.MerchandizingConfig;

import java.util.List;

import app.auth.RemoteConfigManager2;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ValueEventListener;

public class WinePageConfigCallback implements ValueEventListener {

    public final CampaignManager.CampaignListener listener;
    public final CampaignManager manager;

    public WinePageConfigCallback(CampaignManager manager, CampaignManager.CampaignListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override public void onDataChange(DataSnapshot response) {
        String tag = CampaignManager.TAG;
        try {
            List<MerchandizingConfig> marketEditorials =
                    RemoteConfigManager2.getInstance().fetchValue(response, CampaignManager.CONFIGS_TYPE);
            if (marketEditorials != null) {
                marketEditorials.size();

                for (MerchandizingConfig config : marketEditorials) {
                    if ("winepage".equals(config.location.page)) {
                        if (manager.isConfigValid(config)) {
                            manager.fetchCampaign(config, listener);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including one from a config with no location, stops the loop and is
            // logged; a cancelled read is ignored.
            Log.e(CampaignManager.TAG, "Exception", e);
        }
    }

    @Override public void onCancelled(DatabaseError reason) {
    }
}
