package app.activityfeed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.ActivityItem;

import adapters.AdapterHost;
import app.vintage.cards.BaseBinder;

/** A section of a feed item's list, with rows of one holder type. */
public abstract class FeedSectionAdapter<VH extends SectionViewHolder> extends BaseBinder {
    public final FragmentActivity context;

    public FeedSectionAdapter(AdapterHost host, FragmentActivity activity) {
        super(host);
        this.context = activity;
    }

    public abstract VH onCreateItemViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH holder, int position);

    public abstract SectionViewHolder createViewHolderForView(ViewGroup parent, View inflatedView);

    /** The section's rows show no background of their own (inside a feed item group). */
    public boolean hideBackground;

    /** The request that opens a row's activity, while it runs; a tap then opens nothing more. */
    public retrofit2.Call<?> pendingCall;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        VH holder = onCreateItemViewHolder(parent);
        if (hideBackground) holder.itemView.setBackground(null);
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((VH) holder, position);
    }

    /** The activity the section's row at position shows; none here. */
    public ActivityItem getActivityItem(int position) {
        return null;
    }

    /** The row's position in this section, from its position in the list. */
    public int toItemPosition(int adapterPosition) {
        return listAdapter.getSectionPosition(adapterPosition);
    }

    public int toFeedPosition(int adapterPosition) {
        return toItemPosition(adapterPosition);
    }

    public int toDataPosition(int adapterPosition) {
        return toItemPosition(adapterPosition);
    }

    /** Opens the activity with its likes and comments. */
    public void openActivity(Context context, long activityId) {
        context.startActivity(new Intent().setClassName(context, "com.soltator.activities.CommentFeedActivity").putExtra("activity_id", activityId));
    }

    /** Opens the app's screen of that class name. */
    public void openScreen(String className) {
        context.startActivity(new Intent().setClassName(context, className));
    }

    /** Opens the profile of the user. */
    public void openUserProfile(Context context, long userId) {
        context.startActivity(new Intent().setClassName(context, "com.soltator.profile.UserProfileActivity").putExtra("arg_user_id", userId));
    }
}
