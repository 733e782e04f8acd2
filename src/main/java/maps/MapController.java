package maps;

import com.google.android.gms.maps.model.LatLng;

/** A map's listeners: taps on the map. */
public final class MapController {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    /** Hears where on the map a marker is to go. */
    public interface ClickListener {
        void addMarker(LatLng latLng);
    }
}
