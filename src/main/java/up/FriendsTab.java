package up;

import android.view.View;
import android.view.ViewGroup;

import app.vintage.cards.ListAdapter;
import sections.FriendReviewSection;
import soltator.web.app.R;

/** A page of a wine's review tabs: the reviews of the users the signed-in user follows. */
public class FriendsTab extends FriendReviewSection implements ListAdapter.Page {
    public FriendsTab(ListAdapter.Pages pages, TabCallback callback) {
    }

    @Override
    public int getTitle() {
        return R.string.review_tab_friends;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        return ReviewPage.create(parent);
    }

    @Override
    public void bind(View view) {
        ReviewPage.bind(view, reviews);
    }
}
