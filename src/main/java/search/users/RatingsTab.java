package search.users;

import androidx.fragment.app.FragmentActivity;

import adapters.AdapterHost;
import soltator.web.app.R;

/** The empty state of a search: no user matches the typed name. */
public class RatingsTab extends TextTab {
    /** Gives the typed name. */
    public interface Listener {
        String getQuery();
    }

    public Listener listener;

    public RatingsTab(AdapterHost parent, FragmentActivity activity, boolean selected) {
        super(parent, activity, selected);
    }

    public void show() {
        select();
    }

    public void hide() {
        deselect();
    }

    @Override
    public CharSequence getText() {
        return activity.getString(R.string.find_friends_no_results_for_x, listener != null ? listener.getQuery() : "");
    }
}
