/*
 * Swaps the slide image of a club preview activity to imageResId through AnimationUtils. It also
 * animates the slide text to text, but only when showText is true.
 */
package app.ui2;

import com.soltator.marketsection.activities.WineClubPreviewBaseActivity;
import com.soltator.views.AnimationUtils;

public final class ImageTextUpdateTask implements Runnable {
    public final WineClubPreviewBaseActivity activity;
    public final int imageResId;
    public final boolean showText;
    public final String text;

    public ImageTextUpdateTask(WineClubPreviewBaseActivity wineClubPreviewBaseActivity, int i, boolean z, String str) {
        this.activity = wineClubPreviewBaseActivity;
        this.imageResId = i;
        this.showText = z;
        this.text = str;
    }

    public final void run() {
        WineClubPreviewBaseActivity wineClubPreviewBaseActivity = this.activity;
        int i = this.imageResId;
        boolean z = this.showText;
        String str = this.text;
        AnimationUtils.changeImage(wineClubPreviewBaseActivity.binding.slideImage, i);
        // When showText is false, the text view is left as it is and text is never read.
        if (z) {
            AnimationUtils.changeText(wineClubPreviewBaseActivity.binding.slideText, str);
        }
    }
}
