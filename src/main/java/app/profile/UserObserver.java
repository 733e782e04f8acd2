/*
 * Lifecycle observer for the profile's user. When built for the signed-in state, it stores each
 * emitted User on the fragment and rebinds the user views. Otherwise it only refreshes the
 * fragment's adapter.
 */
package app.profile;

import androidx.lifecycle.Observer;

import com.soltator.databasemanager.vivinomodels.User;

public final class UserObserver implements Observer {
    public final ProfileCallbacks callback;
    public final boolean signedIn;

    @Override
    public final void onChanged(Object value) {
        ProfileCallbacks callback = this.callback;
        boolean signedIn = this.signedIn;
        // The cast runs before the branch, so a value that is not a User fails even on the
        // signed-out path.
        User user = (User) value;
        if (signedIn) {
            ProfileFragment2 fragment = callback.fragment;
            fragment.user = user;
            fragment.bindUser();
        } else {
            callback.fragment.refreshAdapter();
        }
    }

    public UserObserver(ProfileCallbacks callback, boolean signedIn) {
        this.callback = callback;
        this.signedIn = signedIn;
    }
}
