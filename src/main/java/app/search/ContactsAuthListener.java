package app.search;

import app.auth.DownloadHolder;

/**
 * Hears the Gmail contacts sign-in: its failure, or the contacts it read. It hears Google's
 * sign-in through DownloadHolder: a failed sign-in is a failed Gmail sign-in, and a signed-in
 * account's token is what its contacts are looked up with.
 */
public interface ContactsAuthListener extends DownloadHolder.Listener {
    void onGmailAuthFailed();

    void loadGoogleFriends(String jsonArr, String recentContent);

    @Override
    default void onGoogleSignInResult(String token, String from) {
        loadGoogleFriends(token, from);
    }

    @Override
    default void onSocialSignInFailed() {
        onGmailAuthFailed();
    }
}
