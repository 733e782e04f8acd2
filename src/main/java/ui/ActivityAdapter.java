/*
 * Keeps a feed's items in a list and their row kinds in a parallel list of the same length, and
 * the synchronized methods change both together. A kind's ordinal is its view type. The first
 * three kinds index the cards array of self-drawing adapters, and ACTIVITY gets a row whose inner
 * list is filled by a fresh ActivityItemGroup on each bind. Insertion and clear send no change
 * notice, while removal and update notify the list themselves.
 */
package ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activityfeed.R;
import com.soltator.jsonModels.ActivityItem;

import java.util.ArrayList;
import java.util.List;

import adapters.AdapterHost;
import app.activityfeed.FeedSectionAdapter;
import app.activityfeed.HeaderAdapter;
import app.activityfeed.OnboardingAdapter;
import app.activityfeed.RegisterNowAdapter;
import app.util.DateStyle;

/**
 * A feed of activities, one row per item: the header, onboarding and register-now cards draw
 * themselves, and every other activity is its ActivityItemGroup (main row, likes, comments). The
 * caller tells the list of its insertions; removals and updates by id tell it themselves.
 */
public class ActivityAdapter extends AdapterHost {
    /** The kind of row an item is. */
    public enum ItemType {
        /**
         * The declaration order matters: ordinals 0 to 2 must match the order of the cards array,
         * and ACTIVITY's ordinal 3 falls past its end.
         */
        HEADER, ONBOARDING, REGISTER_NOW, ACTIVITY
    }

    public final ActivityFeedHost host;
    public final FragmentActivity activity;
    public final DateStyle dateStyle;
    public final List<ActivityItem> items = new ArrayList<>();
    public final List<ItemType> itemTypes = new ArrayList<>();
    private final FeedSectionAdapter<?>[] cards;

    public ActivityAdapter(ActivityFeedHost host, FragmentActivity activity, DateStyle dateStyle) {
        this.host = host;
        this.activity = activity;
        this.dateStyle = dateStyle;
        // The order here must follow ItemType, because a view type is used directly as an index
        // into this array.
        cards = new FeedSectionAdapter<?>[]{new HeaderAdapter(this, activity), new OnboardingAdapter(this, activity), new RegisterNowAdapter(this, activity)};
    }

    /**
     * Any object type other than the three card types becomes an ordinary activity row.
     */
    static ItemType typeOf(ActivityItem item) {
        switch (item.object_type) {
            case header: return ItemType.HEADER;
            case onboarding: return ItemType.ONBOARDING;
            case registerNow: return ItemType.REGISTER_NOW;
            default: return ItemType.ACTIVITY;
        }
    }

    public void addItem(ActivityItem item) {
        insertItem(items.size(), item);
    }

    public void addAll(List<ActivityItem> list) {
        for (ActivityItem item : list) addItem(item);
    }

    /**
     * Both lists take the same position, so itemTypes.get(i) always describes items.get(i). A
     * position past the size throws on the first add, before either list has changed.
     */
    public synchronized void insertItem(int position, ActivityItem item) {
        items.add(position, item);
        itemTypes.add(position, typeOf(item));
    }

    /** The item at position, or null past the end. */
    public ActivityItem getItem(int position) {
        return position < items.size() ? items.get(position) : null;
    }

    public List<ActivityItem> getItems() {
        return items;
    }

    public synchronized void clear() {
        items.clear();
        itemTypes.clear();
    }

    public synchronized void removeItem(int position) {
        items.remove(position);
        itemTypes.remove(position);
        // Both lists shrink before the notice, so the list sees the new count when it asks.
        notifyItemRemoved(position);
    }

    /**
     * Stops at the first match, so only one item with the id is removed; an unknown id does
     * nothing.
     */
    public void removeActivity(long id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).id == id) {
                removeItem(i);
                return;
            }
        }
    }

    /**
     * Unlike removeActivity, this keeps searching, so every row with the id is redrawn.
     */
    public void updateActivity(long id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).id == id) notifyItemChanged(i);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a REGISTER_NOW row gives 2, which onCreateViewHolder and onBindViewHolder
        // use as an index into cards.
        return itemTypes.get(position).ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0 to 2 are built by their card; type 3 inflates the activity row layout into an
        // anonymous holder.
        if (viewType < cards.length) return cards[viewType].onCreateViewHolder(parent);
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item_activity, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type < cards.length) {
            // Each card fills a single row of its own, so it is always bound at its own position
            // 0.
            cards[type].onBindViewHolder(holder, 0);
            return;
        }
        ActivityItem item = items.get(position);
        // A new group is built on every bind, with the host passed both as the item callback and
        // as the comment listener.
        ActivityItemGroup group = new ActivityItemGroup(activity, item, host, host, false, null);
        if (group.primary != null) group.primary.item = item;
        ((RecyclerView) holder.itemView).setAdapter(group);
    }
}
