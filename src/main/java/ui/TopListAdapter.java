package ui;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/** The wines of the top lists: whether each shown vintage is on the wishlist. */
public class TopListAdapter {
    public final Map<Long, Boolean> wishlistStates = new HashMap<>();

    /** A top list row: its wishlist button. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final CheckedTextView wishlistButton;

        public ViewHolder(View itemView, CheckedTextView wishlistButton) {
            super(itemView);
            this.wishlistButton = wishlistButton;
        }
    }
}
