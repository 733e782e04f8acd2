package app.auth;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.credentials.IdentityProviders;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import app.background.BackgroundTask;
import login.SignInCallback;
import net.calnovan.NetworkUtils;
import tasks.TaskHolder;

/**
 * The one holder of the Google account sign-in (the sign-up screen's, and the friends finder's
 * for contacts), and of the saved sign-in credentials (Google's Smart Lock). Google's sign-in
 * service is not rebuilt: under the host the client does not connect and a sign-in fails.
 */
public final class DownloadHolder {
    public static final DownloadHolder instance = new DownloadHolder();
    /** The request code of Google's sign-in screen. */
    public static final int SIGN_IN_REQUEST_CODE = 9001;
    /** The request code of Google's sign-in for the Gmail contacts (the friends finder's). */
    public static final int CONTACTS_REQUEST_CODE = 9002;
    /** The request code of a saved credential's confirmation; the sign-up screen finishes on it. */
    public static final int SAVE_REQUEST_CODE = 3;

    /** Hears how a Google sign-in ended. */
    public interface Listener {
        /** A signed-in Google account's token, and where it came from. */
        void onGoogleSignInResult(String token, String from);

        void onSocialSignInFailed();
    }

    public Listener listener;
    /** The main thread, where the sign-in's outcomes are handed on. */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Activity activity;
    public Context context;
    public GoogleApiClient apiClient;
    /** The account picked in the hint picker. */
    public Credential credential;

    public static DownloadHolder getInstance() {
        return instance;
    }

    /** The Google client of this activity, with the sign-in (e-mail and id token) and the credentials. */
    public GoogleApiClient connect(Activity activity) {
        if (apiClient == null || this.activity != activity) {
            if (apiClient != null) {
                apiClient.disconnect();
            }
            this.activity = activity;
            this.context = activity.getApplicationContext();
            GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail().requestIdToken("000000000000-placeholder.apps.googleusercontent.com").build();
            apiClient = new GoogleApiClient.Builder(context).addApi(Auth.GOOGLE_SIGN_IN_API, options)
                    .addApi(Auth.CREDENTIALS_API).build();
            apiClient.connect();
        }
        return apiClient;
    }

    /** Connects the activity's Google client, for the Google+ account that a profile update merges; context hears the outcome. */
    public <T extends Context & GoogleApiClient.ConnectionCallbacks & GoogleApiClient.OnConnectionFailedListener> void start(final Activity activity, final T context) {
        connect(activity).registerConnectionCallbacks(context);
        apiClient.registerConnectionFailedListener(context);
        this.context = context;
        final GoogleApiClient client = apiClient;
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed != activity) {
                    return;
                }
                client.unregisterConnectionCallbacks(context);
                client.unregisterConnectionFailedListener(context);
                if (DownloadHolder.this.context == context) {
                    DownloadHolder.this.context = destroyed.getApplicationContext();
                }
                destroyed.getApplication().unregisterActivityLifecycleCallbacks(this);
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
    }

    /** Opens Google's sign-in screen; its result comes back through onActivityResult. */
    public void signIn(Activity activity, Listener listener) {
        this.listener = listener;
        activity.startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(connect(activity)), SIGN_IN_REQUEST_CODE);
    }

    /** The account picker that offers the device's e-mail addresses. */
    public PendingIntent getHintPickerIntent(Activity activity) {
        HintRequest request = new HintRequest.Builder().setEmailAddressIdentifierSupported(true).build();
        return Auth.CredentialsApi.getHintPickerIntent(connect(activity), request);
    }

    /**
     * A finished Google sign-in is kept and the account signed in with, off the main thread; a failed one is told.
     * For the Gmail contacts, the account's token is fetched off the main thread (BackgroundTask kind 3).
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != SIGN_IN_REQUEST_CODE && requestCode != CONTACTS_REQUEST_CODE || listener == null) {
            return;
        }
        GoogleSignInResult result = data == null ? null : Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        if (requestCode == CONTACTS_REQUEST_CODE) {
            TaskHolder account = new TaskHolder();
            NetworkUtils.completeTask(result == null ? Status.RESULT_INTERNAL_ERROR : result.getStatus(), result == null ? null : result.getSignInAccount(), account);
            new Thread(new BackgroundTask(this, account.target, account.target.getResult(), 3)).start();
            return;
        }
        if (result != null && result.isSuccess()) {
            new GoogleSignInSaver(this, result, apiClient, listener).start();
        } else {
            listener.onSocialSignInFailed();
        }
    }

    /** Saves an e-mail sign-in for Smart Lock; the callback hears when it is done, saved or not. */
    public void saveCredential(Activity activity, String name, String email, String password, Uri picture, SignInCallback callback) {
        save(activity, new Credential.Builder(email).setName(name).setPassword(password).setProfilePictureUri(picture).build(), callback);
    }

    /** Saves a Facebook sign-in for Smart Lock. */
    public void saveFacebookCredential(Activity activity, String name, String email, SignInCallback callback) {
        save(activity, new Credential.Builder(email).setName(name).setAccountType(IdentityProviders.FACEBOOK).build(), callback);
    }

    private void save(Activity activity, Credential credential, SignInCallback callback) {
        GoogleApiClient client = connect(activity);
        if (client.isConnected()) {
            Auth.CredentialsApi.save(client, credential).setResultCallback(new CredentialSaveCallback(this, activity, SAVE_REQUEST_CODE, callback));
        } else {
            callback.onSignInComplete();
        }
    }
}
