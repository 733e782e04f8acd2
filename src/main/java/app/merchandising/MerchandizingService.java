/*
 * Reads the merchandising configs once, keeps those on the editorial page that CampaignManager
 * accepts, and starts a fetch for each one's campaign. The listener may be called several times,
 * once per fetched campaign, each time with a longer list. If the configs are missing, none match,
 * or the read is cancelled, the listener is called exactly once with an empty list.
 */
package app.merchandising;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.jsonModels.MerchandizingConfig;

import java.util.ArrayList;
import java.util.List;

import app.auth.RemoteConfigManager2;
import app.callbacks2.UiEventAdapter;

/**
 * Loads the market's editorial campaigns: of the merchandising configs placed on the "editorial"
 * page, each valid one's campaign. The listener hears the campaigns found so far each time one
 * more arrives.
 */
public class MerchandizingService {
    public static final String EDITORIAL_PAGE = "editorial";
    public static MerchandizingService instance;

    public void load(UiEventAdapter listener) {
        RemoteConfigManager2.getInstance().getReference("merchandizing/v7/configs").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                List<MerchandizingConfig> configs = RemoteConfigManager2.getInstance().fetchValue(snapshot, CampaignManager.CONFIGS_TYPE);
                List<MerchandizingCampaign> campaigns = new ArrayList<>();
                if (configs == null) {
                    listener.onLoaded(campaigns);
                    return;
                }
                CampaignManager manager = CampaignManager.getInstance();
                // Records whether any fetch started; without it, a page with no matching configs
                // would never call the listener.
                boolean fetching = false;
                for (MerchandizingConfig config : configs) {
                    if (config.location != null && EDITORIAL_PAGE.equals(config.location.page) && manager.isConfigValid(config)) {
                        fetching = true;
                        manager.fetchCampaign(config, campaign -> {
                            // All fetch callbacks share one list, so each add and its report
                            // happen together under the lock, and the copy handed on stays fixed
                            // while later campaigns are added.
                            synchronized (campaigns) {
                                campaigns.add(campaign);
                                listener.onLoaded(new ArrayList<>(campaigns));
                            }
                        });
                    }
                }
                // The empty list is reported here only when nothing was fetched; otherwise the
                // fetch callbacks do the reporting.
                if (!fetching) {
                    listener.onLoaded(campaigns);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                listener.onLoaded(new ArrayList<>());
            }
        });
    }
}
