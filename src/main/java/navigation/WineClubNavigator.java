package navigation;

import android.content.Context;
import android.content.Intent;

import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity;

/** Opens a wine club's subscription screen from a section of it, with the source it is tracked under. */
public final class WineClubNavigator {
    private WineClubNavigator() {
    }

    public static void open(Context context, long wineClubId, AddressFormat details, String source) {
        context.startActivity(new Intent(context, WineClubSubscriptionManagementActivity.class)
                .putExtra("wine_club_id", wineClubId).putExtra("source", source));
    }
}
