/*
 * Handles taps on the likes summary using the tapped view's tag. The tag "others" starts
 * LikesActivity by class name with the item id as activity_id. Any other non-empty tag except "0"
 * is parsed as a user id and opens that profile. A null tag does nothing, and a non-numeric one
 * makes Long.parseLong throw NumberFormatException.
 */
package app.activityfeed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import listeners.OnTextClickedListener;

public final class LikesClickListener implements OnTextClickedListener {
    public final LikesAdapter adapter;

    public LikesClickListener(LikesAdapter likesAdapter) {
        this.adapter = likesAdapter;
    }

    @Override
    public final void onClick(View view) {
        String tag = (String) view.getTag();
        if ("others".equals(tag)) {
            Context context = this.adapter.context;
            long j = this.adapter.activityItem.id;
            Intent intent = new Intent();
            intent.setClassName(context, "com.soltator.activities.LikesActivity");
            intent.putExtra("activity_id", j);
            context.startActivity(intent);
        } else if (!TextUtils.isEmpty(tag) && !"0".equals(tag)) {
            LikesAdapter likesAdapter = this.adapter;
            likesAdapter.openUserProfile(likesAdapter.context, Long.parseLong(tag));
        }
    }
}
