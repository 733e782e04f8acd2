package app.auth;

import android.content.SharedPreferences;

import com.soltator.CoreApplication;

import java.util.ArrayList;
import java.util.List;

import app.realtime.CancelEvent;
import app.realtime.RawConfig;
import app.realtime.RemoteConfigReference;
import app.realtime.ResponseCallback;
import app.realtime.ValueType;

public class OffersFetcher {

  public interface MerchantIdsCallback {
    void onMerchantIds(List<Long> merchantIds);
  }

  /**
   * The callback is never called when no country preference is stored. Otherwise the value is read
   * once. For example, country "DK" reads market_stats/DK/offers_merchants.
   */
  public static void fetchOfferMerchants(final MerchantIdsCallback callback) {
    SharedPreferences preferences = CoreApplication.instance.getPreferences();
    String countryCode = preferences.getString("pref_key_country", null);

    if (null != countryCode) {
      final RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
      RemoteConfigReference reference = remoteConfigManager.getReference("market_stats/" + countryCode + "/offers_merchants");
      reference.addSingleValueListener(new ResponseCallback() {
        @Override
        public void onData(RawConfig raw) {
          ArrayList<Long> merchantIds = (ArrayList<Long>) remoteConfigManager.fetchValue(raw, new ValueType<ArrayList<Long>>() {
          });
          callback.onMerchantIds(merchantIds);
        }

        @Override
        public void onCancelled(CancelEvent cancel) {
          // On cancellation the callback receives null instead of a list.
          callback.onMerchantIds(null);
        }
      });
    }

  }
}
