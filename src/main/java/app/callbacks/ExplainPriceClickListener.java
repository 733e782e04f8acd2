/*
 * Click handler for the wine detail screen that opens the user price explanation popup, building
 * the Intent from the activity's base context but starting it through the activity itself.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.ExplainUserPricePopupActivity;
import com.soltator.activities.WineDetailActivity;

import app.vintage.query.ClickListenerBase;

public class ExplainPriceClickListener extends ClickListenerBase {
    public final WineDetailActivity activity;

    @Override
    public void onClicked(View v) {
        Intent intent = new Intent(activity.getBaseContext(), ExplainUserPricePopupActivity.class);
        activity.startActivity(intent);
    }

    public ExplainPriceClickListener(WineDetailActivity activity) {
        this.activity = activity;
    }
}
