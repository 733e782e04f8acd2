package app.profile;

import com.soltator.restmanager.vivinomodels.UserBackend;

import retrofit2.Callback;

/**
 * A profile page's callback for a user fetched from the backend. It keeps the page, so the
 * observers it hands the user to can reach it.
 */
public abstract class ProfileCallbacks implements Callback<UserBackend> {
    public final ProfileFragment2 fragment;

    public ProfileCallbacks(ProfileFragment2 fragment) {
        this.fragment = fragment;
    }
}
