package rating;

/** The review editor's rating control. */
public final class RatingControl {
    private RatingControl() {
    }

    /** Hears the rating control of a review editor. */
    public interface Listener {
    }
}
