package geometry;

/** Stand-in for Jetpack Compose's corner radius (Compose is not served; it packs x and y as floats in a long, x high). */
public final class CornerRadii {
    private CornerRadii() {
    }

    public static float getX(long radius) {
        return Float.intBitsToFloat((int) (radius >> 32));
    }

    public static float getY(long radius) {
        return Float.intBitsToFloat((int) radius);
    }
}
