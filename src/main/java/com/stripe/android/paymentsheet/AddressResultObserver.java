/*
 * Observer of an address's field map, dispatched on kind. Only kind 15 is handled: it hides the
 * AddressFinderActivity's progress and hands the map to the static showAddress. Any other kind
 * throws IllegalArgumentException at the first change.
 */
package com.stripe.android.paymentsheet;

import androidx.lifecycle.Observer;

import com.soltator.checkout.activities.AddressFinderActivity;

import java.util.HashMap;

/** The app's observer dispatcher (target, kind). */
public final class AddressResultObserver implements Observer<HashMap<String, String>> {
    private final Object target;
    private final int kind;

    public AddressResultObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(HashMap<String, String> value) {
        switch (kind) {
            case 15:
                // The chosen address's fields arrived (null when the fetch failed).
                AddressFinderActivity activity = (AddressFinderActivity) target;
                // Progress is turned off before the address is shown, so it stops even when value
                // is null.
                activity.showProgress(false);
                AddressFinderActivity.showAddress(activity, value);
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
