package app.listeners2;

import com.google.android.play.core.assetpacks.n2_2;

public interface AssetPackStateListener {
    /**
     * Receives each new asset pack state as a raw n2_2 object.
     */
    void onStateChanged(n2_2 assetPackState);
}
