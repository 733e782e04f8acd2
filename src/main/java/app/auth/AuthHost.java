package app.auth;

import helpers.AuthState;

import javax.inject.Provider;

import rx.Single;
import signin.SignInResult;

/**
 * Waits on a sign-in: authProvider hands out the sign-in's single result, and RunnableDispatcher
 * kind 13 subscribes an AuthResultCallback to it, which hands the token to onResult (null when
 * the sign-in failed).
 */
public abstract class AuthHost implements AuthState.Callback {
    public final Provider<Single<SignInResult>> authProvider;

    protected AuthHost(Provider<Single<SignInResult>> authProvider) {
        this.authProvider = authProvider;
    }
}
