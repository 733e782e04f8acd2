/*
 * Makes the edit screen's list visible, then posts a scroll back to the first row on that list's
 * message queue with a 500 ms delay, so the scroll runs after the list is shown.
 */
package app.callbacks;

import android.view.View;

import com.soltator.activities.EditWineForWineListActivity;

public class EditWineScrollRunnable implements Runnable {
    public final EditWineForWineListActivity activity;

    @Override
    public void run() {
        activity.listView.setVisibility(View.VISIBLE);
        activity.listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.listView.setSelection(0);
            }
        }, 500);
    }

    public EditWineScrollRunnable(EditWineForWineListActivity activity) {
        this.activity = activity;

    }
}
