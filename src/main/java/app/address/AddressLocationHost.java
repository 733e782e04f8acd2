package app.address;

import com.soltator.checkout.activities.AddressFinderActivity;

import app.checkout.LocationSettingsChecker;

/** The address search's use of the device's location: its screen stops loading once the lookup ends. */
public class AddressLocationHost implements LocationSettingsChecker.LocationHost {
    public final AddressFinderActivity activity;

    public AddressLocationHost(AddressFinderActivity activity) {
        this.activity = activity;
    }

    public void onLocationError() {
        activity.setLoading(false);
    }

    public void onComplete() {
        activity.setLoading(false);
    }
}
