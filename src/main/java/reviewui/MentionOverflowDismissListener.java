package reviewui;

import android.content.DialogInterface;

import com.soltator.fragments.DecimalReviewFragment;

import databinding.AddReviewContainerBinding;

/** Once the user saw that a mention made the review too long, the review is cut back to its 512 characters. */
public class MentionOverflowDismissListener implements DialogInterface.OnDismissListener {
    public final DecimalReviewFragment fragment;
    public final String fullText;

    public MentionOverflowDismissListener(DecimalReviewFragment fragment, String fullText) {
        this.fragment = fragment;
        this.fullText = fullText;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.binding.addReviewContainer.reviewNote.setText(fullText.substring(0, Math.min(512, fullText.length())));
    }
}
