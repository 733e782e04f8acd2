/*
 * Fades in the title and subtitle of TopListsDetailsActivity's toolbar as its AppBarLayout
 * collapses, mapping the scroll offset to the text alpha.
 */
package app.callbacks;

import android.graphics.Color;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.activities.TopListsDetailsActivity;

public final class TopListsToolbarFadeListener implements AppBarLayout.OnOffsetChangedListener {

    public final TopListsDetailsActivity activity;

    public TopListsToolbarFadeListener(TopListsDetailsActivity topListsDetailsActivity) {
        this.activity = topListsDetailsActivity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i2) {
        TopListsDetailsActivity topListsDetailsActivity = this.activity;
        int i3 = TopListsDetailsActivity.DEFAULT_VALUE;
        topListsDetailsActivity.getClass();
        // Toolbar text alpha grows linearly with the collapse, capped at fully opaque
        int round = Math.round(65025.0f / appBarLayout.getTotalScrollRange() / 255.0f * -i2);
        // Because 65025 is 255 squared, the formula above works out to 255 × -offset / range. For
        // example, a range of 400 and an offset of -200 give 127.5, which rounds to 128. Once the
        // offset reaches the full range, the alpha is set to 255 whatever the rounding gave.
        if (Math.abs(i2) >= appBarLayout.getTotalScrollRange()) {
            round = 255;
        }
        // Caps any value above 255, the largest alpha Color.argb accepts.
        if (round >= 255) {
            round = 255;
        }
        topListsDetailsActivity.binding.toolbar.setTitleTextColor(Color.argb(round, 255, 255, 255));
        topListsDetailsActivity.binding.toolbar.setSubtitleTextColor(Color.argb(round, 255, 255, 255));
    }
}
