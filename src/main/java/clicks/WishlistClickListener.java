package clicks;

import android.view.View;
import android.widget.CheckedTextView;

import analytics.Analytics;
import app.auth.WishlistUpdateTask;
import app.wine.ui.WineActionsDialog;

/** The wine actions sheet's clicks (sheet, kind). Kind 13: the wishlist row. */
public class WishlistClickListener implements View.OnClickListener {
    public final WineActionsDialog dialog;
    public final int kind;

    public WishlistClickListener(WineActionsDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 13) {
            // A checked row means the wine is on the wishlist: the tap takes it off.
            if (((CheckedTextView) view).isChecked() && dialog.userVintage != null) {
                new WishlistUpdateTask(dialog.userVintage).execute();
            } else {
                new WishlistUpdateTask(dialog.vintage, null, true).execute();
                Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_BUTTON_ADD_TO_WISHLIST);
            }
            dialog.dismiss();
        }
    }
}
