/*
 * Single-method callback that receives the vintage info fetching activity.
 */
package app.ui2;

import com.soltator.marketsection.activities.FetchVintageInfoActivity;

public interface VintageInfoCallback {
    void onVintageInfoFetched(FetchVintageInfoActivity fetchVintageInfoActivity);
}
