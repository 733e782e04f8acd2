package login;

/** Hears how saving a sign-in's credential ended: saved, or the sign-in is complete without it. */
public interface SignInCallback {
    void onSuccess();

    void onSignInComplete();
}
