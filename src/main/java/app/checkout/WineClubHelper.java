package app.checkout;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.soltator.CoreApplication;

import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubOptions;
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

    /** Puts the text into the view; the club's price description has no number of its own. */
    public static void setDescription(TextView view, int textRes, WineClub club) {
        view.setText(textRes);
    }

    /** The club's price terms: whether shipping is charged on top of its boxes. */
    public static PriceInfo getPriceInfo(WineClub club) {
        PriceInfo info = new PriceInfo();
        info.shippingExtra = club.options != null && club.options.shippingCost != null && club.options.shippingCost.signum() > 0;
        return info;
    }

    /** The club's price option that is picked (its position), the first when the club has none. */
    public static int getSelectedIndex(WineClub club, WineClubSubscriptionInfo subscriptionInfo) {
        return club.options != null ? club.options.position : 0;
    }

    /**
     * Shows the club's price option as a choice in the container, checked when its position is the
     * selected one; a tap goes to the listener, with the option's position as the row's tag.
     */
    public static void bindPriceOptions(ViewGroup container, WineClubOptions options, int selected, View.OnClickListener listener) {
        container.removeAllViews();
        RadioGroup group = new RadioGroup(container.getContext());
        if (options != null) {
            RadioButton option = new RadioButton(container.getContext());
            option.setText(options.discountPercentage != null ? options.discountPercentage + "%"
                    : options.discountAmount != null ? options.discountAmount.toPlainString() : String.valueOf(options.bottleCount));
            option.setTag(options.position);
            option.setChecked(options.position == selected);
            option.setOnClickListener(listener);
            group.addView(option);
        }
        container.addView(group);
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

    /** A club's price terms. */
    public static class PriceInfo {
        public boolean shippingExtra;
    }
}
