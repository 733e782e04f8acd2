/*
 * Adapts a one-shot Firebase read of merchandising configs to a listener: the snapshot is decoded
 * as a list of MerchandizingConfig and passed to onConfigsLoaded, with the listener cast to
 * ConfigsConsumer.
 */
package app.merchandising;

import android.util.Log;

import java.util.List;

import app.auth.RemoteConfigManager2;
import app.callbacks2.ConfigsConsumer;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ValueEventListener;

public class ConfigsForwarder implements ValueEventListener {

    public final CampaignManager.ConfigsListener listener;

    public ConfigsForwarder(final CampaignManager CampaignManager, final CampaignManager.ConfigsListener listener) {
        this.listener = listener;
    }

    @Override public void onDataChange(DataSnapshot response) {
        final String tag = CampaignManager.TAG;
        try {
            final List configs = RemoteConfigManager2.getInstance().fetchValue(response, CampaignManager.CONFIGS_TYPE);
            ((ConfigsConsumer) listener).onConfigsLoaded(configs);
        } catch (Exception e) {
            // Decoding failures and a listener that is not a ConfigsConsumer both end up here and
            // are only logged.
            Log.e(CampaignManager.TAG, "Exception", e);
        }
    }

    @Override public void onCancelled(DatabaseError cancelEvent) {
    }
}
