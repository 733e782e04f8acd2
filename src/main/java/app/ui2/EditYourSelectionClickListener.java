/*
 * Forwards every click on its view to the given EditYourSelectionActivity by calling handleClick;
 * the clicked view itself is ignored.
 */
package app.ui2;

import android.view.View;

import com.soltator.marketsection.activities.EditYourSelectionActivity;

public final class EditYourSelectionClickListener implements View.OnClickListener {
    public final EditYourSelectionActivity activity;

    @Override
    public final void onClick(View view) {
        EditYourSelectionActivity activity = this.activity;
        activity.handleClick();
    }

    public EditYourSelectionClickListener(EditYourSelectionActivity activity) {
        this.activity = activity;
    }
}
