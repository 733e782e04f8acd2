package geometry;

/** Stand-in for Jetpack Compose's rounded rectangle (Compose is not served): its corner radii, packed as geometry.CornerRadii reads them. */
public final class RoundRect {
    public long topLeftCornerRadius;
    public long topRightCornerRadius;
    public long bottomRightCornerRadius;
    public long bottomLeftCornerRadius;
}
