package campaigns;

import androidx.lifecycle.MutableLiveData;

import com.soltator.restmanager.jsonModels.MerchandizingCampaign;

import status.RankingState;

/** Loads a merchandising campaign: where the load stands and the campaign it gave. */
public class CampaignViewModel {
    public final MutableLiveData<RankingState> state = new MutableLiveData<>();
    public final MutableLiveData<MerchandizingCampaign> campaign = new MutableLiveData<>();
    public boolean loaded;

    public void onLoaded() {
        loaded = true;
    }
}
