package app.profile;

/**
 * Receives the profile fragment once it is ready.
 */
public interface ProfileCallback {
    void onProfileReady(ProfileFragment2 fragment);
}
