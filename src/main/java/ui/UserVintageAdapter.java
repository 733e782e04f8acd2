/*
 * A RecyclerView adapter for a user's wine list, whose items are UserVintageUnifiedBackend objects
 * added through addItems. Each row is bound by WineListItemBinder and then trimmed: rank, price,
 * rating badge, location and menu are hidden, and the name and review lines are uncapped. When an
 * item has an activity id, the community row and its actions are shown and a review fetch is
 * enqueued. Its ReviewCallback fills in the like and comment counts. Each row's item is stored as
 * the itemView tag, which getBackend reads, so listeners made once per holder find the item
 * currently bound.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.ScreenName;
import app.callbacks.DispatchingClickListener;
import app.ui.ItemClickListener;

import binders.WineListItemBinder;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserVintageUnified;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;

import database.DaoProvider;

import java.util.ArrayList;
import java.util.List;

import location.LocationProvider;

import soltator.web.app.R;

public class UserVintageAdapter extends RecyclerView.Adapter<WineListItem> {

    public Fragment fragment;

    /**
     * Passed as-is to WineListItemBinder.bind on each bind.
     */
    public UserVintageUnified.ActionType actionType;

    public final long userId;

    /**
     * Items currently shown in the list.
     */

    public List<UserVintageUnifiedBackend> items = new ArrayList<>();

    public final FragmentActivity activity;

    public final ScreenName listType;

    public UserVintageAdapter(FragmentActivity activity, ScreenName list, long userId) {
        this.activity = activity;
        this.listType = list;
        this.userId = userId;
    }

    /**
     * Adds items to the list
     */
    public void addItems(List<UserVintageUnifiedBackend> items) {
        // Appends without removing duplicates, then rebinds every row.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public String getListTitle() {
        // Titles depend on ScreenName ordinals 14, 15 and 16, so reordering that enum changes
        // which list gets which title; other ordinals give null.
        switch (listType.ordinal()) {
            case 15:
                return "User wishlist";

            case 14:
            case 16:
                return "User reviews";
        }

        return null;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public UserVintageUnifiedBackend getBackend(WineListItem holder) {
        // Holds the item set in onBindViewHolder; it is null for a holder that has not been bound
        // yet.
        return (UserVintageUnifiedBackend) holder.itemView.getTag();
    }

    @Override
    public WineListItem onCreateViewHolder(final ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        WineListItem holder = new WineListItem(inflater.inflate(R.layout.wine_list_item, parent, false));
        // Click listeners are made once per holder, with kind 4, and get the current item through
        // the holder rather than through a captured item.
        holder.itemView.setOnClickListener(new DispatchingClickListener(this, holder, 4));

        // Hide stuff
        holder.rankView.setVisibility(View.GONE);
        holder.priceView.setVisibility(View.GONE);

        holder.moreButton.setVisibility(View.VISIBLE);
        holder.moreButton.setOnClickListener(new com.stripe.android.stripe3ds2.views.OpenPageClickListener(this, holder, 4));

        return holder;
    }

    public boolean isUserIdValid() {
        return !LocationProvider.isInvalidUserId(userId);
    }

    public final boolean isCurrentUserPrivate() {
        final User currentUser = DaoProvider.getUserDao().load(CoreApplication.getCurrentUserId());
        // True only when the current user's record loads and its visibility equals
        // UserVisibility.none; a missing user or a null visibility gives false.
        return currentUser != null && currentUser.getVisibility() != null && currentUser.getVisibility().equals(UserVisibility.none);
    }

    @Override
    public void onBindViewHolder(WineListItem holder, int position) {
        final UserVintageUnifiedBackend backend = items.get(position);
        holder.itemView.setTag(backend);

        WineListItemBinder.bind(holder, backend, false, actionType, null, false);
        holder.ratingBadge.setVisibility(View.GONE);
        // setMaxLines(Integer.MAX_VALUE) follows setLines, so long names and reviews are not cut
        // off.
        holder.wineNameText.setLines(-1);
        holder.wineNameText.setMaxLines(Integer.MAX_VALUE);
        holder.reviewText.setLines(-1);
        holder.reviewText.setMaxLines(Integer.MAX_VALUE);
        holder.locationText.setVisibility(View.GONE);
        holder.menuButton.setVisibility(View.GONE);
        // The menu listener is cleared as well as hidden, so a reused row does not keep a handler
        // from an earlier item.
        holder.menuButton.setOnClickListener(null);
        // The community row and actions are reset to GONE on every bind and shown again only for
        // items with a positive activityId, so reused rows do not show another item's community
        // UI.
        holder.communityRow.setVisibility(View.GONE);

        holder.communityActions.setVisibility(View.GONE);
        if (backend.activityId > 0) {
            holder.communityRow.setVisibility(View.VISIBLE);
            holder.communityRow.setOnClickListener(new ItemClickListener(this, backend, 4));
            // The counts are cleared until ReviewCallback fills the statistics.
            holder.likesText.setText("");
            holder.commentsText.setText("");

            holder.communityActions.setVisibility(View.VISIBLE);
            holder.likeButton.setOnClickListener(new ActionClickListener2(this, backend, 5));
            holder.commentButton.setOnClickListener(new com.stripe.android.paymentsheet.f_2(holder, 13));
            // The review's likes and comments fill the row (ReviewCallback).
            holder.communityRow.setTag(backend);
            if (backend.review != null) {
                // A fetch is enqueued on every bind of an item that has a review, so scrolling an
                // item back into view requests it again.
                app.network.ApiClient.getInstance().getService().getReview(backend.review.id).enqueue(new ReviewCallback(this, backend, holder));
            }
        }

        Long likeId = null;
        if (backend.userContext != null)
            likeId = backend.userContext.getLike_id();

        // The like button is checked when the like id is positive or exactly -1. A null id, 0 or
        // any other negative value leaves it unchecked.
        holder.likeButton.setChecked(likeId != null && (likeId > 0 || likeId == -1));
    }
}
