package app.auth;

/** The one holder of the Google account sign-in used to find friends among contacts. */
public final class DownloadHolder {
    public static final DownloadHolder instance = new DownloadHolder();

    public static DownloadHolder getInstance() {
        return instance;
    }
}
