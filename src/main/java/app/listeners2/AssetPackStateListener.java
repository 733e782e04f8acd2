package app.listeners2;

import com.google.android.play.core.assetpacks.AssetPackState;

public interface AssetPackStateListener {
    /**
     * Receives each new asset pack state.
     */
    void onStateChanged(AssetPackState assetPackState);
}
