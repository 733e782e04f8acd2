package checkout;

import android.location.Address;
import android.widget.Toast;

import shipping.ShippingScreen;

/** Fills the shipping address from the device's location, or tells the screen why it could not. */
public class LocationPresenter {
    public final Object screen;
    public Address address;

    public LocationPresenter(ShippingScreen screen) {
        this.screen = screen;
    }

    public void onAddressFound(Address found) {
        address = found;
        ((ShippingScreen) screen).hideProgress();
    }

    public void showError(int messageId) {
        Toast.makeText(((ShippingScreen) screen).activity, messageId, Toast.LENGTH_LONG).show();
    }
}
