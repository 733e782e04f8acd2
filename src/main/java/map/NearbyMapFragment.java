package map;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.soltator.restmanager.vivinomodels.Location;

/** A map of the places near the user; it moves to where the user is once that is known. */
public class NearbyMapFragment extends SupportMapFragment {
    public void moveToLocation(Location location, int zoom) {
        getMapAsync(map -> map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.latitude, location.longitude), zoom)));
    }
}
