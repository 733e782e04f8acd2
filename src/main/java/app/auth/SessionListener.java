package app.auth;

/** What an AuthSession reports its changes to. */
public interface SessionListener {
}
