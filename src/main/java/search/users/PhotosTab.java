package search.users;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import adapters.AdapterHost;
import soltator.web.app.R;

/** The find friends prompt to connect a social network, shown before any is connected. */
public class PhotosTab extends TextTab {
    public final Fragment fragment;

    public PhotosTab(AdapterHost parent, FragmentActivity activity, Fragment fragment, boolean selected) {
        super(parent, activity, selected);
        this.fragment = fragment;
    }

    @Override
    public CharSequence getText() {
        return activity.getString(R.string.find_friends_connect_prompt);
    }
}
