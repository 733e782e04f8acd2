package app.profile;

import com.soltator.fragments.ProfileFragment;

/**
 * Receives the ProfileFragment once it is ready.
 */
public interface ProfileCallback {
    void onProfileReady(ProfileFragment fragment);
}
