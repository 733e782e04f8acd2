/*
 * Checks that device location settings allow a single location fix. The host must be an
 * AddressLocationHost, whose activity gets the loading state, scopes the task listeners and shows
 * messages. A passing check hands the fused location client to RemoveWineAction, and a failing one
 * goes to CursorActionHandler.
 */
package app.checkout;

import android.annotation.SuppressLint;
import android.location.Geocoder;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

import app.actions.RemoveWineAction;
import app.address.AddressLocationHost;
import app.soltator.events.CursorActionHandler;

public class LocationSettingsChecker {

    public interface LocationHost {

    }

    /** The request code of the settings resolution that a failed check starts. */
    public static final int REQUEST_CODE = 1;

    public final LocationHost host;

    public LocationSettingsChecker(LocationHost host) {
        this.host = host;
    }

    @SuppressLint("MissingPermission")
    public final void checkLocationSettings() {
        // With no geocoder on the device, nothing starts and the loading state is never set.
        if (!Geocoder.isPresent()) {
            return;
        }
        ((AddressLocationHost) host).activity.setLoading(true);
        LocationRequest request = LocationRequest.create();
        request.setPriority(100);
        // One request for a single update, put in a list because the settings builder takes a
        // collection.
        request.setNumUpdates(1);
        ArrayList<LocationRequest> requests = new ArrayList<>();
        requests.add(request);

        SettingsClient client = LocationServices.getSettingsClient(((AddressLocationHost) host).activity);

        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(requests).build();
        Task<LocationSettingsResponse> task = client.checkLocationSettings(settingsRequest);
        FusedLocationProviderClient callback = LocationServices.getFusedLocationProviderClient(((AddressLocationHost) host).activity);
        CursorActionHandler failureHandler = new CursorActionHandler(this, 7);
        // Listeners are tied to the activity, so the task API removes them when it stops and they
        // don't run against a stopped screen.
        task.addOnSuccessListener(((AddressLocationHost) host).activity, new RemoveWineAction(this, callback)).addOnFailureListener(((AddressLocationHost) host).activity, failureHandler::onFailure);
    }

    /**
     * Posts to the UI thread, so it may be called from any thread; the runnable also reports a
     * location error to the host.
     */
    public final void showSnackbar(int messageResourceId) {
        ((AddressLocationHost) host).activity.runOnUiThread(new ShowSnackbarRunnable(this, messageResourceId));
    }

}
