/*
 * A users tab titled with the featured-users string; it adds nothing else to UsersTab, whose card
 * list fills from its users field.
 */
package search.users;

import androidx.fragment.app.FragmentActivity;

import adapters.AdapterHost;
import soltator.web.app.R;

/** The featured users the backend suggests following. */
public class ReviewsTab extends UsersTab {
    public ReviewsTab(AdapterHost parent, FragmentActivity activity, boolean selected) {
        super(parent, activity, selected);
    }

    @Override
    public int getTitle() {
        return R.string.find_friends_featured;
    }
}
