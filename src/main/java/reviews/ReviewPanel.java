package reviews;

/** The review panel; its listener is a marker that names no call of its own. */
public final class ReviewPanel {
    public interface Listener {
    }
}
