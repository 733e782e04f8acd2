package app.callbacks2;

import android.text.TextUtils;

import com.google.android.material.chip.ChipGroup;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.views.PaginatedRecyclerView;

import java.util.List;

import app.adventure.AdventureManager;
import app.profile.FindFriendsFragment2;
import app.profile.ProfileFragment2;
import app.profile.SearchAllSoltatorFragment2;
import app.adapters.EmptySearchAdapter;
import databinding.DecimalReviewButtonsBinding;
import holders.OverviewHost;

/**
 * A screen's event listener; kind picks the screen and the event:
 * 15 find friends' list wants its next page: the remote search goes on for the typed name;
 * 16 another user's adventures were read (from the database, or saved from the backend): the
 *    profile shows the unfinished and the completed ones;
 * 14 a chip of the review editor's sticky row was checked or unchecked: the same chip of its row
 *    below is (that row's listener shows the chip's panel);
 * 17 a kept search was picked from the empty wine search: it is searched again.
 */
public final class UiEventAdapter implements PaginatedRecyclerView.OnLoadMoreListener, AdventureManager.SyncListener, AdventuresListener,
        EmptySearchAdapter.Listener, ChipGroup.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public UiEventAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onLoadMore() {
        FindFriendsFragment2 fragment = (FindFriendsFragment2) target;
        if (!TextUtils.isEmpty(fragment.getQuery())) {
            fragment.searchRemote(fragment.getQuery());
        }
    }

    @Override
    public void onLoaded(List list) {
        if (kind == 19) {
            // EditorialArticleBand.loadItems: the editorial campaigns found so far are the band's items.
            ((callbacks.Callback) target).onResult(list);
            return;
        }
        AdventureManager manager = AdventureManager.getInstance();
        List<UserAdventure> adventures = (List<UserAdventure>) list;
        ((ProfileFragment2) target).updateAdventureSections(manager.getCompleted(adventures), manager.getUnfinished(adventures));
    }

    @Override
    public void onSearchPicked(String text) {
        ((SearchAllSoltatorFragment2) target).onQueryTextChange(text);
    }

    @Override
    public void applySearchFilters(List userAdventures) {
        onLoaded(userAdventures);
    }

    @Override
    public void onCheckedChanged(ChipGroup group, int checkedId) {
        DecimalReviewFragment fragment = (DecimalReviewFragment) target;
        ((DecimalReviewButtonsBinding) fragment.binding.reviewActions.buttons).chipGroup.check(checkedId);
    }
}
