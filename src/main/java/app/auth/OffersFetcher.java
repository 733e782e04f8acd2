/*
 * Looks up the merchant ids with offers for the user's saved country from a Firebase Realtime
 * Database path and passes them to the callback once. If no country preference is stored, nothing
 * is requested and the callback is never invoked.
 */
package app.auth;

import android.content.SharedPreferences;

import com.soltator.CoreApplication;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;

public class OffersFetcher {

  public interface MerchantIdsCallback {
    void onMerchantIds(List<Long> merchantIds);
  }

  public static void fetchOfferMerchants(final MerchantIdsCallback callback) {
    SharedPreferences preferences = CoreApplication.instance.getPreferences();
    String countryCode = preferences.getString("pref_key_country", null);

    if (null != countryCode) {
      final RemoteConfigManager2 remoteConfigManager = RemoteConfigManager2.getInstance();
      DatabaseReference reference = remoteConfigManager.getReference("market_stats/" + countryCode + "/offers_merchants");
      reference.addListenerForSingleValueEvent(new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot raw) {
          // The single-value listener fires once; the config manager converts the snapshot into a
          // list of Long ids.
          ArrayList<Long> merchantIds = remoteConfigManager.fetchValue(raw, new GenericTypeIndicator<ArrayList<Long>>() {
          });
          callback.onMerchantIds(merchantIds);
        }

        @Override
        public void onCancelled(DatabaseError cancel) {
          // Cancellation reports null rather than an empty list, so callers must handle null.
          callback.onMerchantIds(null);
        }
      });
    }

  }
}
