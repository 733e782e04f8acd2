package maps;

import com.google.android.gms.maps.model.LatLng;

/** A map shown on a screen, and its listeners: taps on the map. */
public final class MapController {
    public final com.google.android.gms.maps.GoogleMap map;

    public MapController(com.google.android.gms.maps.GoogleMap map) {
        this.map = map;
    }

    public void clearMap() {
        map.clear();
    }

    public void showMarker(com.google.android.gms.maps.model.MarkerOptions marker) {
        map.addMarker(marker);
    }

    public void animateTo(com.google.android.gms.maps.CameraUpdate update) {
        map.animateCamera(update);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    /** Hears where on the map a marker is to go. */
    public interface ClickListener {
        void addMarker(LatLng latLng);
    }
}
