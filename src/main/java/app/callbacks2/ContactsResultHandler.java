package app.callbacks2;

import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.List;

import app.profile.FindFriendsFragment2;
import soltator.web.app.R;

/**
 * The users found among a contacts list, for a screen; kind picks it. 6: find friends shows them
 * as its Gmail list, or its empty state when none is found; a failure also shows an error.
 */
public final class ContactsResultHandler {
    public final Object target;
    public final String contacts;
    public final int kind;

    public ContactsResultHandler(Object target, String contacts, int kind) {
        this.target = target;
        this.contacts = contacts;
        this.kind = kind;
    }

    public void onUsersFound(List<UserBackend> users) {
        FindFriendsFragment2 fragment = (FindFriendsFragment2) target;
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        if (users == null || users.isEmpty()) {
            FindFriendsFragment2.showNoResults(fragment);
        } else {
            FindFriendsFragment2.handleUsers(fragment, users, true);
        }
    }

    public void onFailed() {
        FindFriendsFragment2 fragment = (FindFriendsFragment2) target;
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            CoreApplication.showToast(R.string.error);
            FindFriendsFragment2.showNoResults(fragment);
        }
    }
}
