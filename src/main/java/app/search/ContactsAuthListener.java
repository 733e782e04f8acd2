package app.search;

/** Hears the Gmail contacts sign-in: its failure, or the contacts it read. */
public interface ContactsAuthListener {
    void onGmailAuthFailed();

    void loadGoogleFriends(String jsonArr, String recentContent);
}
