/*
 * List item click handler for menu-scan results. It enables the previous and next navigation
 * controls according to whether a match with a vintage exists before or after the tapped row. It
 * then stores the selection on the activity and posts a RunnableDispatcher half a second later.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.soltator.activities.WineListResultActivity;
import com.soltator.restmanager.jsonModels.MenuScanMatch;

import app.dispatch2.RunnableDispatcher;

public class WineListItemClickListener implements AdapterView.OnItemClickListener {
    public final WineListResultActivity activity;

    public WineListItemClickListener(WineListResultActivity wineListResultActivity) {
        this.activity = wineListResultActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        boolean hasPrevious;
        boolean hasNext;
        // Previous is enabled only if some earlier match has a non-null vintage; the scan stops at
        // the first one found.
        if (position != 0) {
            WineListResultActivity wineListResultActivity = this.activity;
            if (wineListResultActivity.matches != null) {
                int index = 0;
                while (true) {
                    if (index >= position) {
                        hasPrevious = false;
                        break;
                    } else if (wineListResultActivity.matches.get(index).getVintage() != null) {
                        hasPrevious = true;
                        break;
                    } else {
                        index++;
                    }
                }
            } else {
                Log.w("WineListResultActivity", "Something is wrong - there are no matches !");
                hasPrevious = false;
            }
            if (hasPrevious) {
                WineListResultActivity.setPreviousEnabled(this.activity, true);
            } else {
                WineListResultActivity.setPreviousEnabled(this.activity, false);
            }
        } else {
            WineListResultActivity.setPreviousEnabled(this.activity, false);
        }
        // Next looks only at matches after the tapped row. For matches [no vintage, vintage, no
        // vintage], tapping row 2 enables previous (index 1) and disables next because it is the
        // last row.
        if (position != this.activity.matches.size() - 1) {
            int nextIndex = position + 1;
            while (true) {
                if (nextIndex >= this.activity.matches.size()) {
                    hasNext = false;
                    break;
                } else if (this.activity.matches.get(nextIndex).getVintage() != null) {
                    hasNext = true;
                    break;
                } else {
                    nextIndex++;
                }
            }
            if (hasNext) {
                this.activity.setNextEnabled(true);
            } else {
                this.activity.setNextEnabled(false);
            }
        } else {
            this.activity.setNextEnabled(false);
        }
        // A single-match list disables both controls regardless of the scans above.
        if (this.activity.matches.size() == 1) {
            WineListResultActivity.setPreviousEnabled(this.activity, false);
            this.activity.setNextEnabled(false);
        }
        WineListResultActivity wineListResultActivity2 = this.activity;
        wineListResultActivity2.selectedPosition = position;
        // selectedMatch is read from the adapter at the same position that was used to index
        // matches.
        wineListResultActivity2.selectedMatch = (MenuScanMatch) adapterView.getItemAtPosition(position);
        // The 500 ms delayed post runs after the selection fields are set.
        view.postDelayed(new RunnableDispatcher(this, 10), 500);
    }
}
