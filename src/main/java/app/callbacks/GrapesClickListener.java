/*
 * Forwards any click on the view it is set on to SelectGrapesActivity.handleClick.
 */
package app.callbacks;

import android.view.View;
import android.view.animation.Interpolator;

import com.soltator.activities.SelectGrapesActivity;

public class GrapesClickListener implements View.OnClickListener {

    public final SelectGrapesActivity activity;

    public GrapesClickListener(SelectGrapesActivity selectGrapesActivity) {
        this.activity = selectGrapesActivity;
    }

    @Override
    public void onClick(View view) {
        SelectGrapesActivity selectGrapesActivity = this.activity;
        Interpolator interpolator = SelectGrapesActivity.INTERPOLATOR;
        // The clicked view is not passed on, so one listener can serve several views and they all
        // behave the same.
        selectGrapesActivity.handleClick();
    }
}
