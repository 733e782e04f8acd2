/*
 * Composes the user-profile tabs into one composite adapter and drives the user search list inside
 * it. The constructor creates each tab with this controller as parent and registers it in the
 * inherited sections list. After that, the list tab's items are replaced through a diff, appended
 * to or cleared, and four tabs are switched through select and deselect.
 */
package ui;

import composite.CompositeAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import search.users.ListDiffCallback;
import search.users.MapTab;
import search.users.NotesTab;
import search.users.OrdersTab;
import search.users.PhotosTab;
import search.users.RatingsTab;
import search.users.ReviewsTab;
import search.users.SearchUserAdapter;

public class ProfileTabsController extends CompositeAdapter {
    public OrdersTab ordersTab;
    public SearchUserAdapter listTab;
    public RatingsTab ratingsTab;
    public NotesTab notesTab;
    public PhotosTab photosTab;
    public MapTab mapTab;
    public ReviewsTab reviewsTab;

    public ProfileTabsController(FragmentActivity activity, Fragment fragment) {
        // Sections are added in a fixed order, ratings first and orders last, and each tab is also
        // kept in its own field for direct calls.
        sections.add(ratingsTab = new RatingsTab(this, activity, false));
        sections.add(notesTab = new NotesTab(this, activity, false));
        sections.add(photosTab = new PhotosTab(this, activity, fragment, false));
        sections.add(mapTab = new MapTab(this, activity, false));
        sections.add(reviewsTab = new ReviewsTab(this, activity, false));
        sections.add(listTab = new SearchUserAdapter(this, activity));
        sections.add(ordersTab = new OrdersTab(this, activity, false));
    }

    public void updateItems(List<SearchUserAdapter.UserItem> items, boolean isClean) {
        if (isClean) {
            // Replace the list and dispatch only the differences
            SearchUserAdapter adapter = listTab;
            List<SearchUserAdapter.UserItem> newList = items;
            List<SearchUserAdapter.UserItem> oldList = adapter.items;
            // The new list is installed before the diff is dispatched, so the adapter already
            // reads the new items when the update callbacks arrive; the callback keeps both lists
            // for comparison, with move detection on.
            adapter.items = newList;
            ListDiffCallback callback = new ListDiffCallback(adapter, oldList, newList);
            DiffUtil.calculateDiff(callback, true).dispatchUpdatesTo(adapter.updateCallback);
        } else {
            // Append to the existing list
            SearchUserAdapter adapter = listTab;
            // Appending needs an existing list, and it refreshes the whole parent adapter rather
            // than dispatching fine-grained changes.
            adapter.items.addAll(items);
            adapter.parentAdapter.notifyDataSetChanged();
        }
    }

    public void clearItems() {
        SearchUserAdapter adapter = listTab;
        List<SearchUserAdapter.UserItem> items = adapter.items;
        // A list that was never set is left alone; otherwise it is emptied in place, so other
        // holders of the same list see it empty too.
        if (items != null) {
            items.clear();
            adapter.parentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Photos tab selected
     */
    public void setPhotosTabSelected(boolean selected) {
        if (selected) {
            photosTab.select();
        } else {
            photosTab.deselect();
        }
    }

    /**
     * Notes tab selected
     */
    public void setNotesTabSelected(boolean selected) {
        if (selected) {
            notesTab.select();
        } else {
            notesTab.deselect();
        }
    }

    /**
     * Map tab selected
     */
    public void setMapTabSelected(boolean selected) {
        if (selected) {
            mapTab.select();
        } else {
            mapTab.deselect();
        }
    }

    /**
     * Review tab selected
     */
    public void setReviewsTabSelected(boolean selected) {
        if (selected) {
            reviewsTab.select();
        } else {
            reviewsTab.deselect();
        }
    }
}
