/*
 * Picasso target that shows a mood image and fills the image view's background with the bitmap's
 * dominant colour. A square placeholder shows while loading. On failure, the error is logged and
 * the view gets a red placeholder background with the same square placeholder image.
 */
package app.market.band;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.soltator.marketsection.R;

import app.auth.ViewHelper;
import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;
import androidx.core.content.ContextCompat;

/**
 * Picasso holds targets weakly, so the caller must keep a reference to this object until the load
 * ends.
 */
public class MoodImageTarget implements Target {

    public final ImageView imageView;
    public MoodImageTarget(SearchCache superCard, final ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom imageSource) {
        // ruby_bold is the fallback colour given to getDominantColor.
        imageView.setBackgroundColor(ViewHelper.getDominantColor(bitmap, ContextCompat.getColor(imageView.getContext(), R.color.ruby_bold)));
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onPrepareLoad(final Drawable placeHolderDrawable) {
        imageView.setImageResource(R.drawable.thumbnail_placeholder_square);
    }

    @Override
    public void onBitmapFailed(final Exception e, final Drawable errorDrawable) {
        Log.e("i0", "Exception while loading mood image:" + e.getMessage());
        imageView.setBackgroundResource(R.drawable.winecard_red_placeholder);
        imageView.setImageResource(R.drawable.thumbnail_placeholder_square);
    }
}
