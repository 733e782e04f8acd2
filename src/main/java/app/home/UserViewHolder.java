/*
 * Finds a user row's four views once, when the holder is created, so each bind reuses them instead
 * of searching again.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

/** A user's row: name and picture, shown once loaded in place of its progress. */
public class UserViewHolder extends RecyclerView.ViewHolder {
    public final TextView userName;
    public final ImageView userImage;
    public final View content;
    public final View progress;

    public UserViewHolder(View itemView) {
        super(itemView);
        // Each field is null when the row's layout lacks that id.
        userName = itemView.findViewById(R.id.user_name);
        userImage = itemView.findViewById(R.id.user_image);
        content = itemView.findViewById(R.id.content);
        progress = itemView.findViewById(R.id.progress);
    }
}
