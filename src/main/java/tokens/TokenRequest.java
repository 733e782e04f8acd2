package tokens;

/** A request for a sign-in token, whose callback gets the token or the failure. */
public final class TokenRequest {
    public interface Callback {
    }
}
