package app.callbacks;

import android.view.View;
import android.widget.ImageView;

/** Puts the current user's picture in a row, hiding the row's empty state once it loads. */
public class ProfileImageCallback {
    public final Holder holder;

    public ProfileImageCallback(Holder holder) {
        this.holder = holder;
    }

    /** The row: the picture and the empty state shown without one. */
    public static class Holder {
        public ImageView wineDelegate;
        public View emptyStateDelegate;
    }
}
