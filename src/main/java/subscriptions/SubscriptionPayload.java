package subscriptions;

import com.soltator.jsonModels.WineClubSubscriptionInfo;

/** A wine club subscription as the server gave it back. */
public class SubscriptionPayload {
    public final WineClubSubscriptionInfo subscription;

    public SubscriptionPayload(WineClubSubscriptionInfo subscription) {
        this.subscription = subscription;
    }
}
