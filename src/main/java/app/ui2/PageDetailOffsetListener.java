/*
 * App bar offset listener that turns the bar's collapse into a toolbar text alpha; mode 0 drives a
 * page detail screen and any other mode drives a market screen. Both branches compute the same
 * curve: a linear 0 to 255 value from the offset, then zero below 128, a logarithmic ramp up to
 * 249, and the linear value from 250. The detail screen fades its large title and subtitle out as
 * the toolbar text fades in. The market screen also applies the alpha to the status bar colour and
 * to a scrim.
 */
package app.ui2;

import android.graphics.Color;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.activities.BaseActivity;
import com.soltator.marketsection.activities.BaseMarketActivity;
import com.soltator.marketsection.activities.PageDetailBaseActivity;

import java.util.Objects;

public final class PageDetailOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final int mode;
    public final Object target;

    public PageDetailOffsetListener(BaseActivity activity, int mode) {
        this.mode = mode;
        this.target = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int mode = this.mode;
        int alpha = 0;
        switch (mode) {
            case 0:
                PageDetailBaseActivity pageDetailActivity = (PageDetailBaseActivity) this.target;
                int DEFAULT_VALUE = PageDetailBaseActivity.DEFAULT_VALUE;
                Objects.requireNonNull(pageDetailActivity);
                // Equals 255 * (-offset) / scrollRange; for example, offset -200 of a 300 range
                // gives 170.
                int round = Math.round((65025.0f / ((float) appBarLayout.getTotalScrollRange())) / 255.0f * ((float) (-verticalOffset)));
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    round = 255;
                }
                if (round >= 255) {
                    round = 255;
                }
                // Below 128 the alpha stays 0, so the toolbar text is invisible for about the
                // first half of the collapse. At 128, ln(75/75) = 0 keeps the ramp continuous, and
                // 170 gives ln(117/75) * 255 ≈ 113.
                if (round >= 128) {
                    if (round < 250) {
                        // The ramp reaches 244 at 249 (ln(196/75) * 255, truncated). From 250 the
                        // raw value is used, so the curve steps up slightly at the end.
                        alpha = (int) (Math.log((round - 53) / 75.0f) * 255.0d);
                    } else {
                        alpha = round;
                    }
                }
                pageDetailActivity.toolbar.setTitleTextColor(Color.argb(alpha, 255, 255, 255));
                pageDetailActivity.toolbar.setSubtitleTextColor(Color.argb(alpha, 255, 255, 255));
                // The large title uses the complementary alpha, so it is fully opaque while the
                // toolbar text is hidden and vanishes at full collapse.
                pageDetailActivity.titleView.setTextColor(Color.argb(255 - alpha, 255, 255, 255));
                pageDetailActivity.subTitleView.setTextColor(Color.argb(255 - alpha, 255, 255, 255));
                return;
            default:
                BaseMarketActivity marketActivity = (BaseMarketActivity) this.target;
                int DEFAULT_OFFSET = BaseMarketActivity.DEFAULT_OFFSET;
                Objects.requireNonNull(marketActivity);
                int round2 = Math.round((65025.0f / ((float) appBarLayout.getTotalScrollRange())) / 255.0f * ((float) (-verticalOffset)));
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    round2 = 255;
                }
                if (round2 >= 255) {
                    round2 = 255;
                }
                if (round2 >= 128) {
                    if (round2 < 250) {
                        alpha = (int) (Math.log((round2 - 53) / 75.0f) * 255.0d);
                    } else {
                        alpha = round2;
                    }
                }
                marketActivity.toolbar.setTitleTextColor(Color.argb(alpha, 255, 255, 255));
                marketActivity.toolbar.setSubtitleTextColor(Color.argb(alpha, 255, 255, 255));
                // The status bar keeps its fixed RGB and takes the same alpha; the scrim gets that
                // alpha scaled to the 0 to 1 range.
                marketActivity.getWindow().setStatusBarColor(Color.argb(alpha, 182, 18, 39));
                marketActivity.scrimView.setAlpha(((float) alpha) / 255.0f);
        }
    }
}
