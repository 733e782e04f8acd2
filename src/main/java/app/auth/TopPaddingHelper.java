package app.auth;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Lays a screen's list out below the given top padding. */
public class TopPaddingHelper {
    public void applyTopPadding(ScreenName screen, Activity activity, RecyclerView list, View root, float padding) {
        if (list != null) {
            list.setPadding(list.getPaddingLeft(), (int) padding, list.getPaddingRight(), list.getPaddingBottom());
        }
    }
}
