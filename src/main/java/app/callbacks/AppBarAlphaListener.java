/*
 * Fades toolbar text in and a header image out as an AppBarLayout collapses, with one listener
 * class whose behaviour is picked by the mode given to the constructor. Mode 0 treats target as an
 * EditorialArticleActivity and drives both the toolbar text alpha and its header image. Any other
 * mode treats target as an ImageView and only fades that image.
 */
package app.callbacks;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.activities.EditorialArticleActivity;
import com.soltator.marketsection.activities.ReferralCodeActivity;

public final class AppBarAlphaListener implements AppBarLayout.OnOffsetChangedListener {

    public final int mode;

    /**
     * Cast according to mode on every offset change, so a target that does not match its mode
     * throws ClassCastException the first time the bar moves.
     */
    public final Object target;

    public AppBarAlphaListener(Object obj, int i2) {
        this.mode = i2;
        this.target = obj;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i2) {
        switch (this.mode) {
            case 0:
                EditorialArticleActivity editorialArticleActivity = (EditorialArticleActivity) this.target;
                int i6 = EditorialArticleActivity.DEFAULT_VALUE;
                editorialArticleActivity.getClass();
                // Logarithmic fade driven by how far the app bar has collapsed
                int i3 = Math.max((int) (Math.log((Math.round(Math.abs((float) i2 / appBarLayout.getTotalScrollRange())
                        * 255.0f) - 53) / 75.0f) * 255.0d), 0);
                // The collapse fraction is scaled to 0..255, reduced by 53, divided by 75, passed
                // to the natural log and multiplied by 255, with 0 as the floor. At half collapse
                // 128 - 53 = 75 gives ln 1 = 0, so the text stays invisible. At full collapse 202
                // / 75 ≈ 2.69 gives about 252, and below half the log is zero or undefined and the
                // floor gives 0.
                editorialArticleActivity.binding.toolbar.setTitleTextColor(Color.argb(i3, 255, 255, 255));
                editorialArticleActivity.binding.toolbar.setSubtitleTextColor(Color.argb(i3, 255, 255, 255));
                editorialArticleActivity.binding.headerImage.setImageAlpha(255 - i3);
                break;
            default:
                ImageView imageView = (ImageView) this.target;
                int i7 = ReferralCodeActivity.DEFAULT_VALUE;
                // Same curve as mode 0, so the image stays fully opaque until past half collapse
                // and drops to an alpha of about 3 when fully collapsed.
                imageView.setImageAlpha(255 - Math.max((int) (Math.log((Math.round(Math.abs((float) i2
                        / appBarLayout.getTotalScrollRange()) * 255.0f) - 53) / 75.0f) * 255.0d), 0));
                break;
        }
    }
}
