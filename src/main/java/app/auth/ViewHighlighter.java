package app.auth;

import android.view.View;

/** Marks a row as selected or not. */
public final class ViewHighlighter {
    public static void setHighlighted(int position, View view, boolean highlighted) {
        view.setSelected(highlighted);
        view.setActivated(highlighted);
    }
}
