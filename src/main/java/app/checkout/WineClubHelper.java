package app.checkout;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.soltator.CoreApplication;

import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;

import java.util.Collections;
import java.util.Map;

/** The wine club's shared pieces: the main-thread handler and the subscription callback. */
public class WineClubHelper {
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());
    public static final Handler mainHandler = HANDLER;
    /** The filter of the user's wine clubs when their subscriptions are looked up: none, every club. */
    public static final Map<String, String> wineClubsQuery = Collections.emptyMap();

    /** Puts the club's bottles per box into the text, as the string's number. */
    public static void bindBottles(TextView view, int textRes, WineClub club) {
        view.setText(view.getContext().getString(textRes, club.options != null ? club.options.bottleCount : 0));
    }

    public static String getShippingText() {
        return CoreApplication.instance.getString(soltator.web.app.R.string.wine_club_shipping_extra);
    }

    public static WineClubSubscriptionInfo getSubscriptionInfo(WineClub club) {
        return club.subscription;
    }

    /**
     * The user's subscription to the merchant's wine club, asked of the backend (the user's clubs
     * filtered by merchant); null when there is none or the call fails. Runs off the main thread.
     */
    public static WineClubSubscriptionInfo getWineClubInfo(long userId, long merchantId) {
        try {
            java.util.List<WineClub> clubs = app.network.ApiClient.getInstance().getService()
                    .getWineClubs(userId, Collections.singletonMap("merchant_id", String.valueOf(merchantId))).execute().body();
            return clubs == null || clubs.isEmpty() ? null : clubs.get(0).subscription;
        } catch (java.io.IOException e) {
            CoreApplication.logException(e);
            return null;
        }
    }

    /** Hears the wine club and the subscription found for it. */
    /** Hears which step of the wine club order the user picked. */
    public interface Listener {
        void onStepSelected(int step);
    }

    public interface SubscriptionCallback {
    }
}
