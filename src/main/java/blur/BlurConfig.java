/*
 * Blurs a picture in two steps: Builder.onto draws a view group into a bitmap, lays a full-size
 * ImageView over the group and hands the bitmap to a BlurTask, which shrinks it by the sampling
 * factor and averages each pixel over a square of the radius. With async off the blur runs on the
 * calling thread; with it on, a new thread blurs and posts the result to the overlay.
 */
package blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.view.ViewGroup;
import android.widget.ImageView;

import blurmodel.BlurParams;

/** Blurring of pictures, and of a screen's views under an overlay. */
public final class BlurConfig {
    private BlurConfig() {
    }

    /** Lays a blurred picture of a view group over the group itself, tinted with the params' colour. */
    public static class Builder {
        public final Context context;
        public final BlurParams params = new BlurParams();
        public boolean async;

        public Builder(Context context) {
            this.context = context;
        }

        public void onto(ViewGroup group) {
            // A group not yet laid out has a width or height of 0, so each side is held to at
            // least 1 pixel for createBitmap.
            Bitmap shot = Bitmap.createBitmap(Math.max(1, group.getWidth()), Math.max(1, group.getHeight()), Bitmap.Config.ARGB_8888);
            group.draw(new Canvas(shot));
            ImageView overlay = new ImageView(context);
            overlay.setScaleType(ImageView.ScaleType.FIT_XY);
            // A colour of 0 leaves the overlay untinted; SRC_ATOP tints only where the blurred
            // picture has pixels.
            if (params.color != 0) overlay.setColorFilter(params.color, PorterDuff.Mode.SRC_ATOP);
            // The overlay is added after the group is drawn, so it is not part of its own
            // snapshot.
            group.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            BlurTask task = new BlurTask(context, shot, params, async, null);
            if (!async) {
                task.into(overlay);
                return;
            }
            // The overlay is already in the group while this thread blurs, and it shows nothing
            // until the bitmap is posted back.
            new Thread(() -> {
                Bitmap blurred = task.blur();
                overlay.post(() -> overlay.setImageBitmap(blurred));
            }).start();
        }
    }

    /** Blurs a bitmap (shrunk by the sampling factor, then a box blur of the radius) and shows it in an image view. */
    public static class BlurTask {
        public final Context context;
        public final Bitmap source;
        public final BlurParams params;
        public final boolean async;
        public final Runnable done;

        public BlurTask(Context context, Bitmap source, BlurParams params, boolean async, Runnable done) {
            this.context = context;
            this.source = source;
            this.params = params;
            this.async = async;
            this.done = done;
        }

        public void into(ImageView target) {
            target.setImageBitmap(blur());
            if (done != null) done.run();
        }

        public Bitmap blur() {
            // A sampling under 1 is taken as 1, and a radius under 0 as 0, which leaves every
            // pixel as it is.
            int sampling = Math.max(1, params.sampling);
            // Shrinking first cuts the work: a 400 by 200 picture with sampling 4 is blurred at
            // 100 by 50, and the result keeps that size, which the FIT_XY overlay stretches back
            // over the group.
            Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / sampling), Math.max(1, source.getHeight() / sampling), true);
            int w = small.getWidth(), h = small.getHeight(), r = Math.max(0, params.radius);
            int[] in = new int[w * h], out = new int[w * h];
            small.getPixels(in, 0, w, 0, 0, w, h);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int a = 0, red = 0, g = 0, b = 0, n = 0;
                    // The window is clipped to the picture, and n counts only the pixels inside
                    // it: with radius 1 a corner pixel averages 4 pixels and an inner one 9.
                    for (int dy = Math.max(0, y - r); dy <= Math.min(h - 1, y + r); dy++) {
                        for (int dx = Math.max(0, x - r); dx <= Math.min(w - 1, x + r); dx++) {
                            int c = in[dy * w + dx];
                            // Alpha is read with an unsigned shift, so it stays in 0 to 255 where
                            // a signed shift would turn alpha of 128 and above negative.
                            a += c >>> 24; red += (c >> 16) & 0xFF; g += (c >> 8) & 0xFF; b += c & 0xFF; n++;
                        }
                    }
                    // Each average rounds down by integer division and fits in 8 bits, so the
                    // shifts rebuild a valid ARGB colour.
                    out[y * w + x] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
                }
            }
            return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
        }
    }
}
