package com.stripe.android.stripe3ds2.views;

import android.location.Address;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.soltator.checkout.activities.AddressFinderActivity;

import app.address.AddressLocationHost;
import soltator.web.app.R;

/**
 * The app's observer dispatcher (target, argument, kind). 1: the address that the device's
 * location found is chosen once the cart's merchant is known to ship there, else the user is told.
 */
public final class ShippingAvailabilityObserver implements Observer<Boolean> {
    private final Object target, argument;
    private final int kind;

    public ShippingAvailabilityObserver(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void onChanged(Boolean available) {
        switch (kind) {
            case 1: {
                AddressFinderActivity activity = ((AddressLocationHost) target).activity;
                activity.setLoading(false);
                if (Boolean.TRUE.equals(available)) {
                    AddressFinderActivity.selectAddress(activity, (Address) argument);
                } else {
                    Toast.makeText(activity, R.string.start_address_not_shipped, Toast.LENGTH_LONG).show();
                }
                break;
            }
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
