package app.auth;

import rx.SingleSubscriber;
import signin.SignInResult;

/** Hands a sign-in's outcome to its AuthHost: the token, or null when it failed. */
public final class AuthResultCallback extends SingleSubscriber<SignInResult> {
    public final AuthHost host;

    public AuthResultCallback(AuthHost host) {
        this.host = host;
    }

    @Override
    public void onSuccess(SignInResult result) {
        host.onResult(result.token);
    }

    @Override
    public void onError(Throwable error) {
        host.onResult(null);
    }
}
