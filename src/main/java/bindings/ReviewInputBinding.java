package bindings;

import android.widget.EditText;

/** The review editor's text input (FragmentDecimalReviewBinding.inputContainer): the review's text. */
public final class ReviewInputBinding {
    public final EditText reviewText;

    public ReviewInputBinding(EditText reviewText) {
        this.reviewText = reviewText;
    }
}
