package wineclub;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.soltator.marketsection.activities.BaseMarketActivity;
import com.soltator.marketsection.activities.ReasonActivityWithBottomSheetBehaviour;

/**
 * The actions under a wine club subscription's next box, on its market screen: a click skips the box, asking the
 * reasons first (the reason sheet, as OnClickDispatcher kind 5 opens it for a cancellation; its answer comes back
 * to the screen's onActivityResult); revoking the skip is app.ui2.ActionClickListener kind 6.
 */
public class SubscriptionActionsView implements View.OnClickListener {
    public final Activity activity;

    public SubscriptionActionsView(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BaseMarketActivity market = (BaseMarketActivity) activity;
        market.pendingReason = null;
        market.pendingSubReason = null;
        market.pendingNote = null;
        market.reasonType = ReasonActivityWithBottomSheetBehaviour.ReasonType.SKIP;
        market.startActivityForResult(new Intent(market, ReasonActivityWithBottomSheetBehaviour.class)
                .putExtra("WINE_CLUB_REASON_TYPE", market.reasonType), 9006);
    }
}
