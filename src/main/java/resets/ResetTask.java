package resets;

import androidx.fragment.app.Fragment;

import com.soltator.restmanager.jsonModels.MerchandizingCampaign;

/** A screen part that loads a merchandising campaign and hands it to its listener to show. */
public class ResetTask extends Fragment {
    public static final int REQUEST_CODE = 9105;
    public Listener listener;

    public interface Listener {
        void showCampaign(MerchandizingCampaign campaign);
    }
}
