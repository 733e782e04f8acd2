/*
 * Holds the review editor's note views as final fields that the constructor sets once, with no
 * lookups or checks; FragmentDecimalReviewBinding reads reviewNote for its input binding and
 * rootView to size the note.
 */
package databinding;

import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

/** The views of the review editor's note: its scroll view, the note and the characters left. */
public final class AddReviewContainerBinding {
    /**
     * Has the same type as scrollView; the two are separate arguments, so they may be one view or
     * two.
     */
    public final NestedScrollView rootView;
    public final NestedScrollView scrollView;
    public final ConstraintLayout addReviewConstraintLayout;
    public final TextView remainingCharacters;
    public final EditText reviewNote;

    public AddReviewContainerBinding(NestedScrollView rootView, NestedScrollView scrollView, ConstraintLayout addReviewConstraintLayout,
                                     TextView remainingCharacters, EditText reviewNote) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.addReviewConstraintLayout = addReviewConstraintLayout;
        this.remainingCharacters = remainingCharacters;
        this.reviewNote = reviewNote;
    }
}
