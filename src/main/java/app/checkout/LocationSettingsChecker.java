package app.checkout;

import android.annotation.SuppressLint;
import android.location.Geocoder;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

import java.util.ArrayList;

import app.actions.RemoveWineAction;
import app.address.AddressLocationHost;
import app.soltator.events.CursorActionHandler;

/**
 * Every call casts host to AddressLocationHost, so any other LocationHost fails at runtime.
 */
public class LocationSettingsChecker {

    public interface LocationHost {

    }

    public final LocationHost host;

    public LocationSettingsChecker(LocationHost host) {
        this.host = host;
    }

    @SuppressLint("MissingPermission")
    public final void checkLocationSettings() {
        // Without a Geocoder, it returns silently: no loading state, no request and no error
        // snackbar.
        if (!Geocoder.isPresent()) {
            return;
        }
        ((AddressLocationHost) host).activity.setLoading(true);
        LocationRequest request = LocationRequest.W0();
        request.o1(100);
        request.n1(1);
        ArrayList<LocationRequest> requests = new ArrayList<>();
        requests.add(request);

        s6.d_2<s6.a_2.d_2.c_2> client = new m7.i_2(((AddressLocationHost) host).activity);

        // The settings request carries exactly one location request.
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest(requests, false, false, null);
        t6.u_2.a_2 callBuilder = t6.u_2.builder();
        callBuilder.a = new lc.c_2(settingsRequest, 4);
        callBuilder.d = 2426;
        b8.l_2 task = client.doRead(callBuilder.a());
        m7.c_2 callback = new m7.c_2(((AddressLocationHost) host).activity);
        task.g(((AddressLocationHost) host).activity, new RemoveWineAction(this, callback)).d(((AddressLocationHost) host).activity, new CursorActionHandler(this, 7));
    }

    /**
     * Safe to call from any thread, because the snackbar is posted to the UI thread.
     */
    public final void showSnackbar(int messageResourceId) {
        ((AddressLocationHost) host).activity.runOnUiThread(new ShowSnackbarRunnable(this, messageResourceId));
    }

}
