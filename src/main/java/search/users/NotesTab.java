package search.users;

import androidx.fragment.app.FragmentActivity;

import adapters.AdapterHost;
import soltator.web.app.R;

/** The empty state of a network's friend list: none of the user's friends there are here. */
public class NotesTab extends TextTab {
    /** Names the selected network. */
    public interface Listener {
        String getSourceLabel();
    }

    public Listener listener;

    public NotesTab(AdapterHost parent, FragmentActivity activity, boolean selected) {
        super(parent, activity, selected);
    }

    @Override
    public CharSequence getText() {
        return activity.getString(R.string.find_friends_none_on_x, listener != null ? listener.getSourceLabel() : "");
    }
}
