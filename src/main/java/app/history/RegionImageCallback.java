/*
 * A Picasso load callback for an image view. When the load succeeds, it sets the view's background
 * to a colour computed from the loaded bitmap, with the ruby_bold colour passed as the second
 * argument. When the load fails, it sets a placeholder drawable as the background instead.
 */
package app.history;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.soltator.marketsection.R;

import androidx.core.content.ContextCompat;

import app.auth.ViewHelper;


public class RegionImageCallback implements com.squareup.picasso.Callback {
    public final ImageView imageView;

    public RegionImageCallback(final ScrollOwner owner, ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onSuccess() {
        // Set the background to a colour taken from the loaded image.
        Drawable mDrawable = this.imageView.getDrawable();
        // The cast assumes the loaded image is a BitmapDrawable, and any other drawable type
        // throws ClassCastException.
        Bitmap mBitmap = ((BitmapDrawable) mDrawable).getBitmap();
        int dominantColor = ViewHelper.getDominantColor(mBitmap, ContextCompat.getColor(this.imageView.getContext(), R.color.ruby_bold));
        this.imageView.setBackgroundColor(dominantColor);
    }

    @Override
    public void onError(Exception e) {
        // Set the placeholder background image.
        this.imageView.setBackgroundResource(R.drawable.winecard_red_placeholder);
    }
}
