package app.activityfeed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.soltator.activityfeed.R;
import com.soltator.jsonModels.ActivityItem;

import adapters.AdapterHost;

/** The main row of a feed activity: a picture and a line about its object; each object type draws its own. */
public abstract class FeedItemAdapter extends FeedSectionAdapter<FeedItemAdapter.ItemViewHolder> {
    public static final int ITEM_VIEW_TYPE = 0;

    /** The screen that gets the row's actions. */
    public interface Callback {
    }

    /** Gets the taps on the row's item. */
    public interface ItemListener {
    }

    public ActivityItem item;
    public Callback callback;
    public boolean clickable;
    public boolean actionsClickable;

    public FeedItemAdapter(AdapterHost host, FragmentActivity activity) {
        super(host, activity);
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent) {
        ItemViewHolder holder = (ItemViewHolder) createViewHolderForView(parent, LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item_primary, parent, false));
        // A tap on a clickable row opens its activity with its comments (DispatchingClickListener kind 16).
        if (clickable) holder.itemView.setOnClickListener(new app.callbacks.DispatchingClickListener(this, holder, 16));
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.image.setVisibility(View.GONE);
        bindItem(holder);
    }

    @Override
    public ActivityItem getActivityItem(int position) {
        return item;
    }

    /** Shows the row's object in the holder. */
    public abstract void bindItem(ItemViewHolder holder);

    /** The line a row shows of an activity's object: a wine's name, an article's title. */
    public static String titleOf(Object object) {
        if (object instanceof com.soltator.restmanager.vivinomodels.UserVintageBackend) {
            com.soltator.restmanager.vivinomodels.VintageBackend vintage = ((com.soltator.restmanager.vivinomodels.UserVintageBackend) object).vintage;
            return vintage != null && vintage.wine != null ? vintage.wine.getName() : null;
        }
        return object instanceof com.soltator.jsonModels.WebContent ? ((com.soltator.jsonModels.WebContent) object).getTitle() : null;
    }

    @Override
    public SectionViewHolder createViewHolderForView(ViewGroup parent, View inflatedView) {
        return new ItemViewHolder(inflatedView);
    }

    public static class ItemViewHolder extends SectionViewHolder {
        public final ImageView image;
        public final TextView title;
        public final View share;

        public ItemViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.feed_item_image);
            title = itemView.findViewById(R.id.feed_item_title);
            share = itemView.findViewById(R.id.feed_item_share);
        }
    }
}
