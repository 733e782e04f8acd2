/*
 * App bar offset listener that fades toolbar text as the bar collapses, with the branch chosen by
 * the constructor type. Type 0 cross-fades the explore screen's toolbar title against its large
 * title and subtitle views and records whether the bar is fully expanded. Any other type fades in
 * the wine detail header image and toolbar text over the last 400 pixels of collapse.
 */
package app.callbacks;

import android.graphics.Color;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.activities.BaseShoppingCartIconFragmentActivity;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.activities.WineDetailActivity;

import java.util.Objects;

public final class ToolbarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final int type;
    public final Object target;

    public ToolbarOffsetListener(BaseShoppingCartIconFragmentActivity baseShoppingCartIconFragmentActivity, int i) {
        this.type = i;
        this.target = baseShoppingCartIconFragmentActivity;
    }

    @Override // com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        boolean atTop = false;
        switch (this.type) {
            case 0:
                ExploreResultsActivity exploreResultsActivity = (ExploreResultsActivity) this.target;
                Objects.requireNonNull(exploreResultsActivity);
                // Linear alpha of 255 * (-i) / range; for a range of 510 and i = -400 this gives
                // 200.
                int round = Math.round((65025.0f / ((float) appBarLayout.getTotalScrollRange())) / 255.0f * ((float) (-i)));
                if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                    round = 255;
                }
                if (round >= 255) {
                    round = 255;
                }
                if (round < 128) {
                    round = 0;
                } else if (round < 250) {
                    // The log curve maps 128 to 0 and 249 to 244, so the toolbar text stays hidden
                    // for the first half of the scroll. 200 becomes 171, which leaves 84 for the
                    // large title; values 250 to 254 pass through unchanged.
                    round = (int) (Math.log(((float) (round - 53)) / 75.0f) * 255.0d);
                }
                exploreResultsActivity.toolbar.setTitleTextColor(Color.argb(round, 255, 255, 255));
                exploreResultsActivity.toolbar.setSubtitleTextColor(Color.argb(round, 255, 255, 255));
                exploreResultsActivity.titleView.setTextColor(Color.argb(255 - round, 255, 255, 255));
                exploreResultsActivity.subtitleView.setTextColor(Color.argb(255 - round, 255, 255, 255));
                // An offset of zero means the bar is fully expanded.
                if (i == 0) {
                    atTop = true;
                }
                exploreResultsActivity.isAtTop = atTop;
                return;
            default:
                WineDetailActivity wineDetailActivity = (WineDetailActivity) this.target;
                Objects.requireNonNull(wineDetailActivity);
                // Remaining visible height; the fade covers only its last 400 pixels.
                int totalScrollRange = appBarLayout.getTotalScrollRange() + i;
                if (((float) totalScrollRange) < 400.0f) {
                    int rawAlpha = Math.round(Math.abs(((float) (totalScrollRange - 400)) / 400.0f) * 255.0f);
                    // Same log curve: remaining 0 gives raw 255 and a final 252, and remaining 200
                    // gives raw 128 and 0. Raw values up to 53 make the log argument zero or
                    // negative, and Math.max turns the resulting cast into 0.
                    int max = Math.max((int) (Math.log(((float) (rawAlpha - 53)) / 75.0f) * 255.0d), 0);
                    wineDetailActivity.binding.headerImage.setAlpha(((float) max) / 255.0f);
                    wineDetailActivity.binding.toolbar.setTitleTextColor(Color.argb(max, 255, 255, 255));
                    wineDetailActivity.binding.toolbar.setSubtitleTextColor(Color.argb(max, 255, 255, 255));
                    return;
                }
                wineDetailActivity.binding.headerImage.setAlpha(0.0f);
                wineDetailActivity.binding.toolbar.setTitleTextColor(Color.argb(0, 255, 255, 255));
                wineDetailActivity.binding.toolbar.setSubtitleTextColor(Color.argb(0, 255, 255, 255));
                return;
        }
    }
}
