package errors;

/** Signing in failed for a reason of the account itself, so no token is given. */
public class AuthException extends Exception {
    public AuthException(String message) {
        super(message);
    }
}
