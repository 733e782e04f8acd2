/*
 * Holds an authentication session whose token, secret, expiry time and token store are public
 * final fields, fixed at construction.
 */
package app.network;

import app.soltator.events.CursorSetCollector;

public class AuthSession {
    public final String token;
    public final String secret;
    public final long expiresAt;
    public final CursorSetCollector tokenStore;

    /**
     * Only token, secret, expiresAt and tokenStore are kept; userId, persistent, the refresher,
     * the listener and the options are accepted and dropped.
     */
    public AuthSession(String token, String secret, String userId, long expiresAt, boolean persistent, CursorSetCollector tokenStore, app.auth.TokenRefresher tokenRefresher, app.auth.SessionListener sessionListener, AuthSessionOptions options) {
        this.token = token;
        this.secret = secret;
        this.expiresAt = expiresAt;
        this.tokenStore = tokenStore;
    }
}
