/*
 * Handles the Firebase read of merchandising configs for the "for you" page and starts campaign
 * fetches for the configs that apply. A config whose campaignId appears in the injected campaigns
 * map is replaced by the mapped config and fetched from v7 only. Otherwise, only configs located
 * on the "for_you" page are fetched, through fetchCampaign. Every fetch that finds a campaign
 * calls the same listener, so it may fire once for each matching config.
 */
package app.merchandising;

import android.util.Log;

import com.soltator.restmanager.jsonModels.MerchandizingConfig;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.network.ApiClient;
import app.auth.RemoteConfigManager2;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

public class ForYouConfigCallback implements ValueEventListener {

    public final CampaignManager.CampaignListener listener;
    public final CampaignManager manager;
    public final Map campaigns;
    public final DatabaseReference request;

    public ForYouConfigCallback(
            CampaignManager manager,
            DatabaseReference request,
            Map campaigns,
            CampaignManager.CampaignListener listener) {
        this.manager = manager;
        this.request = request;
        this.campaigns = campaigns;
        this.listener = listener;
    }

    @Override public void onDataChange(DataSnapshot response) {
        String tag = CampaignManager.TAG;
        try {
            List<MerchandizingConfig> marketEditorials =
                    RemoteConfigManager2.getInstance().fetchValue(response, CampaignManager.CONFIGS_TYPE);
            if (marketEditorials == null) {
                Log.w(tag, "No configs found on: " + request);
            } else {
                Log.w(tag, "marketEditorials: " + marketEditorials.size());

                for (MerchandizingConfig winepageConfig : marketEditorials) {
                    // First look for precedence over campaigns
                    if (campaigns.containsKey(winepageConfig.campaignId)) {
                        MerchandizingConfig forYouConfig =
                                (MerchandizingConfig) campaigns.get(winepageConfig.campaignId);
                        if (manager.isConfigValid(forYouConfig)) {
                            // Holding the manager's lock keeps the locale read and the fetch
                            // registration under the same monitor that fetchCampaignV7Strict
                            // itself takes.
                            synchronized (manager) {
                                Locale currentLocale = ApiClient.getLocale();
                                manager.fetchCampaignV7Strict(currentLocale.getCountry(), currentLocale.getLanguage(),
                                        forYouConfig, false, listener);
                            }
                        }
                    } else if ("for_you".equals(winepageConfig.location.page)) {
                        if (manager.isConfigValid(winepageConfig)) {
                            manager.fetchCampaign(winepageConfig, listener);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception on one config ends the loop, so later configs in the list are not
            // processed.
            Log.e(CampaignManager.TAG, "Exception", e);
        }
    }

    @Override public void onCancelled(DatabaseError reason) {
    }
}
