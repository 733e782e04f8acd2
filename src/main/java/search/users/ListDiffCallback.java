/*
 * Gives DiffUtil the old and new user lists. Items match by id, and a matched item counts as
 * unchanged only when its name, follower count and rating count all agree. A null list counts as
 * empty on either side.
 */
package search.users;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

/** The difference between two lists of searched users: the same user is the same id. */
public class ListDiffCallback extends DiffUtil.Callback {
    public final SearchUserAdapter adapter;
    public final List<SearchUserAdapter.UserItem> oldList;
    public final List<SearchUserAdapter.UserItem> newList;

    public ListDiffCallback(SearchUserAdapter adapter, List<SearchUserAdapter.UserItem> oldList, List<SearchUserAdapter.UserItem> newList) {
        this.adapter = adapter;
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList != null ? oldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newList != null ? newList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        // Objects.equals lets two null ids match, so two such users are treated as the same item.
        return Objects.equals(oldList.get(oldPosition).getId(), newList.get(newPosition).getId());
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        SearchUserAdapter.UserItem before = oldList.get(oldPosition);
        SearchUserAdapter.UserItem after = newList.get(newPosition);
        // Only these three fields are compared, so a change to any other field leaves the row
        // unrebound.
        return Objects.equals(before.getName(), after.getName()) && before.getFollowerCount() == after.getFollowerCount()
                && before.getRatingCount() == after.getRatingCount();
    }
}
