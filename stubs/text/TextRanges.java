package text;

/**
 * Stand-in for Jetpack Compose's text range (Compose is not served; it packs a range in a long,
 * start in the high 32 bits and end in the low, see com.google.android.play.core.assetpacks.v0_2).
 */
public final class TextRanges {
    private TextRanges() {
    }

    private static int getStart(long range) {
        return (int) (range >> 32);
    }

    private static int getEnd(long range) {
        return (int) range;
    }

    public static int getMin(long range) {
        return Math.min(getStart(range), getEnd(range));
    }

    public static int getMax(long range) {
        return Math.max(getStart(range), getEnd(range));
    }

    public static int getLength(long range) {
        return getMax(range) - getMin(range);
    }

    /** Whether other lies wholly within range. */
    public static boolean contains(long range, long other) {
        return getMin(range) <= getMin(other) && getMax(other) <= getMax(range);
    }
}
