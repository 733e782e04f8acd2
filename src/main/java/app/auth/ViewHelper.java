/*
 * Image helpers for thumbnails. One extracts a dominant colour with the Palette library; the
 * others are Picasso transformations that paint a bitmap over a grey backdrop and round its
 * corners. getTransformations fills one shared list on first use, backdrop first and rounding
 * second, so the backdrop is painted before the corners are cut.
 */
package app.auth;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Transformation;

import com.soltator.CoreApplication;
import com.soltator.views.R;

import java.util.ArrayList;
import java.util.List;

public class ViewHelper {
    public static final List<Transformation> transformations = new ArrayList<>();

    /**
     * Returns defaultColor when Palette finds no dominant swatch or throws; the exception is only
     * logged.
     */
    public static int getDominantColor(Bitmap bitmap, int defaultColor) {
        int dominantColor = defaultColor;
        try {
            Palette palette = new Palette.Builder(bitmap).generate();
            Palette.Swatch color = palette.getDominantSwatch();
            if (color != null) {
                dominantColor = color.getRgb();
            }
            return dominantColor;
        } catch (Exception e) {
            Log.e("ViewHelper", e.getMessage());
            return dominantColor;
        }
    }

    /**
     * The list is static and shared by every caller, and the isEmpty check fills it only once.
     * Anything added to it later changes the result for all callers.
     */
    public static List<Transformation> getTransformations() {
        if (transformations.isEmpty()) {
            transformations.add(greyBackgroundTransform);
            transformations.add(roundedTransform);
        }
        return transformations;
    }

    /**
     * Set in the static block below. defaultTransformation is declared after that block, so it
     * picks up the built transform rather than null.
     */
    public static Transformation roundedTransform;

    static {
        // Corner radius 4 and border width 0.65; the transparent border colour means no visible
        // line is drawn.
        roundedTransform = new RoundedTransformationBuilder().cornerRadius(4.0f).borderWidth(0.65f)
                .borderColor(android.graphics.Color.TRANSPARENT).build();
    }

    /** The rounded corners of merchants' and bottles' thumbnails. */
    public static final Transformation defaultTransformation = roundedTransform;

    /**
     * Draws the bitmap at its origin onto a same-size RGB_565 bitmap pre-filled with smoke_bright.
     * Because RGB_565 stores no alpha, transparent pixels come out grey. The source is recycled,
     * as Picasso expects when a transformation returns a new bitmap.
     */
    public static Transformation greyBackgroundTransform = new Transformation() {
        @Override
        public Bitmap transform(Bitmap bitmap) {
            Bitmap bitmapResized = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
            CoreApplication coreApplication = CoreApplication.instance;
            bitmapResized.eraseColor(ContextCompat.getColor(coreApplication, R.color.smoke_bright));
            new Canvas(bitmapResized).drawBitmap(bitmap, new Matrix(), null);
            bitmap.recycle();
            return bitmapResized;
        }

        @Override
        public String key() {
            // Picasso uses this key in its cache keys, so it must stay stable and unique to this
            // transformation.
            return "grey_background";
        }
    };
}
