/*
 * A feed row holder whose whole item view is its binding's like checkbox; it keeps the activity
 * twice, as activity and as context, and VIEW_TYPE marks the row as type 3.
 */
package app.wine.ui;

import android.app.Activity;
import android.content.Context;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

/** A review row of a feed: its like button shows the like count. */
public class ReviewFeedHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 3;
    public final Activity activity;
    public final Context context;
    public final Binding binding;

    public static class Binding {
        public final CheckBox likeButton;

        public Binding(CheckBox likeButton) {
            this.likeButton = likeButton;
        }
    }

    public ReviewFeedHolder(Activity activity, Binding binding) {
        // The checkbox itself becomes the item view, so the row is that one view.
        super(binding.likeButton);
        this.activity = activity;
        this.context = activity;
        this.binding = binding;
    }
}
