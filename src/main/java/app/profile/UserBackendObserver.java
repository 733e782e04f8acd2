package app.profile;

import androidx.lifecycle.Observer;

import com.soltator.databasemanager.vivinomodels.User;

/**
 * Observer of a user fetched from the backend; kind picks the receiver. 12: the profile page whose
 * callback fetched it takes the fresh user and redraws its header.
 */
public final class UserBackendObserver implements Observer<User> {
    public final Object target;
    public final int kind;

    public UserBackendObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(User user) {
        switch (kind) {
            case 12: {
                ProfileFragment2 fragment = ((ProfileCallbacks) target).fragment;
                fragment.user = user;
                fragment.refreshAdapter();
                return;
            }
            default:
                return;
        }
    }
}
