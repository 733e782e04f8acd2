/*
 * Single-method callback interface that receives a ScanningFragment through onScanningReady.
 */
package app.profile;

import com.soltator.fragments.ScanningFragment;

public interface ScanningListener {
    void onScanningReady(ScanningFragment fragment);
}
