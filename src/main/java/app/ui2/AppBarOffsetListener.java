/*
 * App bar offset listener that fades header elements as the bar collapses; the mode selects which
 * activity's views it drives. Mode 0 fades the preference screen's title and subtitle and, past a
 * threshold, the toolbar. Any other mode fades the label screen's toolbar title and subtitle from
 * transparent to opaque white, and records whether the bar is fully expanded.
 */
package app.ui2;

import android.graphics.Color;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.activities.BaseActivity;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.winedetails.NonVintageLabelActivity;

import java.util.Objects;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final int mode;
    public final Object target;

    public AppBarOffsetListener(BaseActivity activity, int mode) {
        this.mode = mode;
        this.target = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        switch (this.mode) {
            case 0:
                UserPreferenceActivity preferenceActivity = (UserPreferenceActivity) this.target;
                // verticalOffset is zero when the bar is expanded and negative while it scrolls.
                // For example, offset -39 gives 1 - (39/312)*4 = 0.5, and from -78 on the alpha is
                // zero or below.
                float alpha = 1.0f - ((((float) verticalOffset)) / (-312.0f)) * 4.0f;
                preferenceActivity.binding.titleView.setAlpha(alpha);
                preferenceActivity.binding.subtitleView.setAlpha(alpha);
                // Beyond -70 only the toolbar alpha changes; for example, -226 gives 1 -
                // (-156/-312) = 0.5. The translation resets below run only when the offset is -70
                // or above.
                if (verticalOffset < -70) {
                    preferenceActivity.setToolbarAlpha(1.0f - (((float) (verticalOffset + 70)) / (-312.0f)));
                    return;
                }
                preferenceActivity.setToolbarAlpha(1.0f);
                preferenceActivity.binding.imageView.setTranslationY(0.0f);
                preferenceActivity.binding.chipsView.setTranslationY(0.0f);
                preferenceActivity.binding.footerView.setTranslationY(0.0f);
                preferenceActivity.binding.buttonView.setTranslationY(0.0f);
                return;
            default:
                NonVintageLabelActivity labelActivity = (NonVintageLabelActivity) this.target;
                int REQUEST_CODE = NonVintageLabelActivity.REQUEST_CODE;
                Objects.requireNonNull(labelActivity);
                // Equals 255 * (-offset) / scrollRange; for example, offset -200 of a 300 range
                // gives 170.
                int round = Math.round(65025.0f / ((float) appBarLayout.getTotalScrollRange()) / 255.0f * ((float) (-verticalOffset)));
                // At or past full collapse the value is forced to 255. With a scroll range of zero
                // this check also holds at offset 0, so the text is fully opaque.
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    round = 255;
                }
                if (round >= 255) {
                    round = 255;
                }
                ((Toolbar) labelActivity.binding.toolbar).setTitleTextColor(Color.argb(round, 255, 255, 255));
                ((Toolbar) labelActivity.binding.toolbar).setSubtitleTextColor(Color.argb(round, 255, 255, 255));
                // True only when the bar is fully expanded.
                labelActivity.toolbarAtTop = verticalOffset == 0;
        }
    }
}
