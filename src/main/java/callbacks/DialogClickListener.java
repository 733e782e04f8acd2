package callbacks;

import android.content.DialogInterface;

import com.soltator.activities.RatingActivity;

/** A dialog button; kind picks what it does. 1: the rating screen's "yes" removes the user's rating. */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            ((RatingActivity) target).removeRating();
        }
        dialog.dismiss();
    }
}
