package callbacks;

/** The screen that hosts the review editor (com.soltator.fragments.DecimalReviewFragment). */
public interface ReviewHost {
}
