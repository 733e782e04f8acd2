/*
 * Wraps a Rect array as a fixed-size list backed by that same array.
 */
package arrays;

import android.graphics.Rect;

import java.util.Arrays;
import java.util.List;

/** Rect array helpers. */
public final class RectUtils {
    private RectUtils() {
    }

    public static List<Rect> toList(Rect[] rects) {
        return Arrays.asList(rects);
    }
}
