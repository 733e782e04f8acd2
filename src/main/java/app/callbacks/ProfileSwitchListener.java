/*
 * Handles a checked-state change in one of two ways picked by mode. Mode 0 records the new state
 * of NewProfileActivity's wine-offers switch as an analytics event. Any other mode stores the
 * state on a TextItem and passes it on to the SectionItem reached through the item's callback.
 */
package app.callbacks;

import android.widget.CompoundButton;

import com.soltator.activities.NewProfileActivity;

import app.callbacks2.CallbackDispatcher;
import vl.SectionItem;
import vl.TextItem;
import analytics.Analytics;

public final class ProfileSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;

    public final Object target;

    public ProfileSwitchListener(Object obj, int i2) {
        this.mode = i2;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.mode) {
            case 0:
                NewProfileActivity newProfileActivity = (NewProfileActivity) this.target;
                int i2 = NewProfileActivity.DEFAULT_VALUE;
                newProfileActivity.tracker.track(Analytics.AnalyticsEvent.NEW_PROFILE_SWITCH_RECEIVE_WINE_OFFERS, "selected", z);
                break;
            default:
                TextItem textItem = (TextItem) this.target;
                textItem.checked = z;
                ((SectionItem) ((CallbackDispatcher) textItem.callback).target).setChecked(z);
                break;
        }
    }
}
