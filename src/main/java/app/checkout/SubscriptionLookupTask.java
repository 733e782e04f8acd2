/*
 * Looks up the current user's subscription to one club by id and reports the result through a
 * callback. It makes a blocking Retrofit call for the user's clubs, so it must run off the main
 * thread. On the first club whose id matches, it computes the subscription info and posts the
 * result to the main handler.
 */
package app.checkout;

import android.util.Log;

import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.activities.BaseMarketActivity;

import l3.m_2;
import retrofit2.Response;
import app.network.ApiClient;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public final class SubscriptionLookupTask implements Runnable {

    public final WineClubHelper.SubscriptionCallback callback;
    public final long clubId;

    public SubscriptionLookupTask(long clubId, WineClubHelper.SubscriptionCallback callback) {
        this.clubId = clubId;
        this.callback = callback;
    }

    @Override
    public void run() {
        WineClubHelper.SubscriptionCallback callbackLocal = callback;
        Response wineClubResponse;
        WineClub club = null;
        // Any failure falls through to onError after this block: an unsuccessful response, a null
        // or empty list, no matching id, or an IOException. That call runs on the worker thread
        // and requires the callback to be a BaseMarketActivity.ManagementCallback.
        try {
            wineClubResponse = ApiClient.getInstance().getService().getWineClubs(ApiClient.getUserId(), WineClubHelper.wineClubsQuery).execute();
            if (wineClubResponse.isSuccessful()) {
                List wineClubs = (List) wineClubResponse.body();
                if (wineClubs != null && !wineClubs.isEmpty()) {
                    Iterator iterator = wineClubs.iterator();
                    while (iterator.hasNext()) {
                        club = (WineClub) iterator.next();
                        if (club.id == this.clubId) {
                            final WineClubSubscriptionInfo info = WineClubHelper.getSubscriptionInfo(club);
                            // Returning here skips the error call below, and the success result
                            // reaches the callback on the main handler's thread.
                            WineClubHelper.mainHandler.post(new m_2(callbackLocal, club, info, 3));
                            return;
                        }
                    }
                }
            }
        } catch (IOException e) {
            Log.e("i0", "IOException", e);
        }

        ((BaseMarketActivity.ManagementCallback) callbackLocal).onError(new com.soltator.restmanager.jsonModels.Error());
    }
}
