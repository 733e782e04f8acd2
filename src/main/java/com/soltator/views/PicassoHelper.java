/*
 * Holds shared Picasso transformations, all built from Shape, plus the user placeholder drawable.
 * Shape crops a bitmap to a circle or a rounded rectangle and can ring it with a border. It
 * converts its dp sizes to pixels once, when the constants are created, and its key lets Picasso
 * cache each variant apart.
 */
package com.soltator.views;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.soltator.CoreApplication;
import com.squareup.picasso.Transformation;

import soltator.web.app.R;

/** The app's Picasso shapes (circles, rounded corners, borders) and its user placeholder. */
public class PicassoHelper {
    public static final Transformation profileImageTransformation = new Shape(true, 0, 0, Color.TRANSPARENT);
    public static final Transformation borderedProfileImageTransformation = new Shape(true, 0, 2, Color.WHITE);
    /**
     * A transparent border leaves a clear 2 dp ring around the picture instead of a coloured one.
     */
    public static final Transformation transparentBorderedCircleTransformation = new Shape(true, 0, 2, Color.TRANSPARENT);
    public static final Transformation transformationCornerRadiusFive = new Shape(false, 5, 0, Color.TRANSPARENT);
    public static final Transformation transformationCornerRadiusFourteen = new Shape(false, 14, 0, Color.TRANSPARENT);
    public static final Transformation whiteBorderTransformation = new Shape(false, 0, 2, Color.WHITE);
    public static final Transformation wineImageTransformation = transformationCornerRadiusFive;

    public static Drawable getUserPlaceholderImage() {
        return ContextCompat.getDrawable(CoreApplication.instance, R.drawable.ic_user_placeholder_round);
    }

    /** Host of a story item, which blurs its background. */
    public interface BlurCallback {
    }

    /** Clips the bitmap to a circle or a rounded rectangle (radius in dp) inside a border (width in dp). */
    static class Shape implements Transformation {
        final boolean circle;
        final float radius, border;
        final int borderColor;

        Shape(boolean circle, float radiusDp, float borderDp, int borderColor) {
            // Uses the system display density, so 5 dp becomes 10 px at density 2.
            float density = Resources.getSystem().getDisplayMetrics().density;
            this.circle = circle;
            this.radius = radiusDp * density;
            this.border = borderDp * density;
            this.borderColor = borderColor;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            int w = source.getWidth(), h = source.getHeight();
            // A circle works on the largest square, so a 100×60 source gives a 60×60 output.
            if (circle) w = h = Math.min(w, h);
            Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            if (border > 0) {
                paint.setColor(borderColor);
                draw(canvas, new RectF(0, 0, w, h), paint);
            }
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            if (circle) {
                android.graphics.Matrix m = new android.graphics.Matrix();
                // Centres the crop. For 100×60 the shader shifts −20 px across and 0 down, so
                // columns 20–79 show.
                m.setTranslate(-(source.getWidth() - w) / 2f, -(source.getHeight() - h) / 2f);
                shader.setLocalMatrix(m);
            }
            // Paint alpha scales the shader's output, so opaque black undoes the zero alpha a
            // transparent border colour left; otherwise the picture would not show.
            paint.setColor(Color.BLACK);
            paint.setShader(shader);
            // Insets the picture by the border width on each side, so the border shows as a ring.
            // The picture is clipped into it, not scaled.
            draw(canvas, new RectF(border, border, w - border, h - border), paint);
            // Picasso's Transformation contract expects the source to be recycled when a new
            // bitmap is returned.
            if (out != source) source.recycle();
            return out;
        }

        private void draw(Canvas canvas, RectF rect, Paint paint) {
            if (circle) canvas.drawOval(rect, paint);
            else canvas.drawRoundRect(rect, radius, radius, paint);
        }

        @Override
        public String key() {
            // Encodes every field, so two shapes share cached results only when they draw the same
            // thing.
            return "shape(" + circle + "," + radius + "," + border + "," + borderColor + ")";
        }
    }
}
