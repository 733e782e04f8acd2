package com.google.android.play.core.assetpacks;

/** Stand-in for Jetpack Compose's text range constructor, under the code's short name (Compose is not served). */
public final class v0_2 {
    private v0_2() {
    }

    /** The range from start to end, packed as text.TextRanges reads it. */
    public static long f(int start, int end) {
        return ((long) start << 32) | (end & 0xffffffffL);
    }
}
