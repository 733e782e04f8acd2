package helpers;

/** A sign-in in progress: its callback gets the token. */
public final class AuthState {
    public static final int REQUEST_CODE = 9104;

    public interface Callback {
        void onResult(String token);
    }
}
