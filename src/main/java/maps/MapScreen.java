package maps;

import com.google.android.gms.maps.OnMapReadyCallback;

/** A screen with a map: its map fragment hands the map to readyCallback once it is ready. */
public class MapScreen {
    public OnMapReadyCallback readyCallback;

    public MapScreen(OnMapReadyCallback readyCallback) {
        this.readyCallback = readyCallback;
    }
}
