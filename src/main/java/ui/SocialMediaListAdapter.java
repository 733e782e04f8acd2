/*
 * Renders SocialMediaInfo entries as single TextViews: each bind sets the entry's name string, its
 * start-side icon and its own click listener. Rows are inflated from the stored context rather
 * than the parent's, and the list starts empty until callers fill items.
 */
package ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import soltator.web.app.R;

/** Rows of social services, each an icon and a name that runs its own click listener. */
public class SocialMediaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * The list is final but mutable, so after adding entries the caller must notify the adapter
     * for the rows to appear.
     */
    public final List<SocialMediaInfo> items = new ArrayList<>();

    public SocialMediaListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.social_media_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SocialMediaInfo info = items.get(position);
        // The root of social_media_item is cast to TextView, so that layout's root must be a
        // TextView.
        TextView name = (TextView) holder.itemView;
        name.setText(info.nameResId);
        // The icon is a relative start drawable, so it sits on the left in left-to-right layouts
        // and on the right in right-to-left ones, and the zeros clear the other three sides.
        name.setCompoundDrawablesRelativeWithIntrinsicBounds(info.iconResId, 0, 0, 0);
        // The listener comes from the entry, and a null listener leaves the row with no click
        // action.
        name.setOnClickListener(info.listener);
    }

    /** One service: its icon, its name and what a tap does. */
    public static class SocialMediaInfo {
        public final int iconResId;
        public final int nameResId;
        public final View.OnClickListener listener;

        public SocialMediaInfo(int iconResId, int nameResId, View.OnClickListener listener) {
            this.iconResId = iconResId;
            this.nameResId = nameResId;
            this.listener = listener;
        }
    }
}
