/*
 * Shows headerCount plain text header rows, followed by one text row for each activity, which
 * displays the name of its verb. List positions are turned into indexes in the items list by
 * subtracting the header count. Each activity row gets its click listener once, when its holder is
 * created. openActivity starts the comment screen for an activity id.
 */
package feed;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.CommentFeedActivity;
import com.soltator.jsonModels.ActivityItemBase;

import java.util.List;

import ui.ActionClickListener2;

/**
 * A feed of activities under a number of header rows; a tap on an activity opens it with its
 * comments.
 */
public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int HEADER_VIEW_TYPE = 0;
    public static final int ITEM_VIEW_TYPE = 1;

    public final List<ActivityItemBase> items;
    public final int headerCount;

    public FeedAdapter(List<ActivityItemBase> items, int headerCount) {
        this.items = items;
        this.headerCount = headerCount;
    }

    /** The activity a data position (a list position less the headers) stands for. */
    public ActivityItemBase getActivityItem(int dataPosition) {
        return items.get(dataPosition);
    }

    /**
     * With headerCount 2, list position 2 maps to item 0 and position 5 to item 3. Header
     * positions give negative results, so they must not reach getActivityItem.
     */
    public int toDataPosition(int position) {
        return position - headerCount;
    }

    /**
     * The comment screen reads the activity's id from the "activity_id" extra.
     */
    public void openActivity(Context context, long activityId) {
        context.startActivity(new Intent(context, CommentFeedActivity.class).putExtra("activity_id", activityId));
    }

    @Override
    public int getItemCount() {
        // For example, 2 headers and 3 activities make 5 rows, and a list with no activities still
        // shows its headers.
        return headerCount + items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to headerCount - 1 are headers, so the view type alone decides which holder
        // is created.
        return position < headerCount ? HEADER_VIEW_TYPE : ITEM_VIEW_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW_TYPE) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }
        ItemViewHolder holder = new ItemViewHolder(new TextView(parent.getContext()));
        // Kind 13 is attached here rather than in onBindViewHolder, so a recycled holder keeps its
        // one listener.
        holder.itemView.setOnClickListener(new ActionClickListener2(this, holder, 13));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders are anonymous, so the instanceof test skips them and leaves their text
        // unset.
        if (holder instanceof ItemViewHolder) {
            ActivityItemBase item = getActivityItem(toDataPosition(position));
            ((TextView) holder.itemView).setText(item.verb != null ? item.verb.name() : "");
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(TextView view) {
            super(view);
        }
    }
}
