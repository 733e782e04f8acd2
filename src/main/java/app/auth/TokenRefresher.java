package app.auth;

/** What an AuthSession renews its token through. */
public interface TokenRefresher {
}
