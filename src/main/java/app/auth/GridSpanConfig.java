package app.auth;

/** How many columns a grid of items has. */
public class GridSpanConfig {
    public final int spanCount;

    public GridSpanConfig(int spanCount) {
        this.spanCount = spanCount;
    }
}
