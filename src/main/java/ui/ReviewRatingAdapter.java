package ui;

/** The review editor's rating choices. */
public final class ReviewRatingAdapter {
    private ReviewRatingAdapter() {
    }

    /** Hears the rating choices of a review editor. */
    public interface Listener {
    }
}
