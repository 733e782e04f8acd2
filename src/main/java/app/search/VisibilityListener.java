package app.search;

/** Told when its screen is hidden. */
public interface VisibilityListener {
    void onHidden();
}
