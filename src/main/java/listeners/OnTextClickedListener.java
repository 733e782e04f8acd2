package listeners;

import android.view.View;

/** Takes a click on a marked part of a SpannableTextView; the view's tag holds the part's value. */
public interface OnTextClickedListener {
    void onClick(View view);
}
