package observers;

import androidx.fragment.app.FragmentActivity;

/**
 * Watches the review editor's activity for its holder (the editor's fragment). Its one caller, the
 * review editor, makes it and keeps no reference; what it reports is not known from that caller,
 * and the holder's listener types declare no callbacks, so it holds the two.
 */
public final class ActivityObserver {
    public final FragmentActivity activity;
    public final Object listener;

    public ActivityObserver(FragmentActivity activity, Object listener) {
        this.activity = activity;
        this.listener = listener;
    }
}
