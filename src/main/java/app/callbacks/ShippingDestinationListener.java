/*
 * Single-method callback interface whose implementers receive a SelectShippingDestinationActivity
 * instance.
 */
package app.callbacks;

import com.soltator.activities.SelectShippingDestinationActivity;

public interface ShippingDestinationListener {
    void onShippingDestinationSelected(SelectShippingDestinationActivity selectShippingDestinationActivity);
}
