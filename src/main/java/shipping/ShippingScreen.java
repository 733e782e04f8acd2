package shipping;

import android.app.Activity;
import android.view.View;

/** The shipping details screen: its activity and the progress shown while the location is looked up. */
public class ShippingScreen {
    public final Activity activity;
    public final View progressView;

    public ShippingScreen(Activity activity, View progressView) {
        this.activity = activity;
        this.progressView = progressView;
    }

    public void hideProgress() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }
}
