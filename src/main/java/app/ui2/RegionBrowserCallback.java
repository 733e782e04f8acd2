/*
 * Single-method callback that is handed a RegionBrowserActivity to act on.
 */
package app.ui2;

import com.soltator.marketsection.activities.RegionBrowserActivity;

public interface RegionBrowserCallback {

    void apply(RegionBrowserActivity regionBrowserActivity);

}
