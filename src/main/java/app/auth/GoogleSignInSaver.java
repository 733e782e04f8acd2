/*
 * Worker thread that handles a finished Google sign-in. It saves the account's id, name, email and
 * photo to shared preferences, then reads the ID token if the API client is connected. With a
 * usable token it posts the backend Google login to the UI thread and saves a Credential through
 * the host's API client. With no account, or no token and a listener, it disconnects and reports
 * failure on the UI thread. A non-empty token is cleared afterwards on this thread.
 */
package app.auth;

import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.soltator.CoreApplication;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;

import api.SocialLoginApi;

import java.io.IOException;
import java.util.Objects;

public class GoogleSignInSaver extends Thread {
	public final DownloadHolder host;
	public final GoogleSignInResult result;
	public final GoogleApiClient client;
	public final DownloadHolder.Listener listener;

	public GoogleSignInSaver(DownloadHolder host, GoogleSignInResult result, GoogleApiClient client, DownloadHolder.Listener listener) {
		this.host = host;
		this.result = result;
		this.client = client;
		this.listener = listener;
	}

	public void run() {
		SharedPreferences.Editor editor = CoreApplication.instance.getPreferences().edit();
		GoogleSignInAccount acct = this.result.getSignInAccount();
		if (acct != null) {
			// personName holds the email. It fills user_name only when none is stored, and it
			// gates the backend login below.
			String personName = acct.getEmail();
			Uri personPhoto = acct.getPhotoUrl();
			if (personPhoto != null) {
				editor.putString("googleplus_user_picture", personPhoto.toString());
			}

			editor.putString("googleplus_user_id", acct.getId());
			editor.putString("googleplus_user_username", acct.getDisplayName());
			editor.putString("googleplus_email", acct.getEmail());
			if (TextUtils.isEmpty(CoreApplication.instance.getPreferences().getString("user_name", ""))) {
				editor.putString("user_name", personName);
			}

			// apply updates the in-memory preferences at once, so the UI-thread runnable below
			// already sees googleplus_user_id.
			editor.apply();
			GoogleSignInAccount signingAcc = this.result.getSignInAccount();
			String token = null;
			// The token is read only when the client is connected; otherwise it stays null and the
			// failure branch runs.
			if (client != null && client.isConnected() && signingAcc != null) {
				token = signingAcc.getIdToken();
			}

			if (!TextUtils.isEmpty(token)) {
				// A token equal to "IOException", ignoring case, is handled as a failed sign-in
				// rather than sent to the backend.
				if (!token.equalsIgnoreCase("IOException")) {
					CoreApplication.instance.getPreferences().getString("googleplus_user_id", "");
					CoreApplication.instance.getPreferences().getString("googleplus_user_username", "");

					if (!TextUtils.isEmpty(personName)) {
						String token2 = token;
						host.activity.runOnUiThread(new Runnable() {
							public void run() {
								DownloadHolder.Listener signInListener = listener;
								String idToken = token2;
								Objects.requireNonNull(signInListener);
								// The backend login uses the stored Google id and is skipped if
								// that id is empty.
								String userId = CoreApplication.instance.getPreferences().getString("googleplus_user_id", "");
								if (!TextUtils.isEmpty(userId)) {
									SocialLoginApi.loginWithGoogle(userId, idToken);
								}

							}
						});
						String accountType = "https://accounts.google.com";
						Credential credential = new Credential.Builder(acct.getEmail()).setName(acct.getDisplayName()).setProfilePictureUri(acct.getPhotoUrl()).setAccountType(accountType).build();
						DownloadHolder manager = host;
						Objects.requireNonNull(manager);
						if (manager.apiClient.isConnected()) {
							// Request code 3 lets the activity recognise the save's resolution
							// result. With a null callback, only the logging in
							// CredentialSaveCallback remains. Nothing is saved while the host
							// client is disconnected.
							Auth.CredentialsApi.save(manager.apiClient, credential).setResultCallback(new CredentialSaveCallback(manager, manager.activity, 3, null));
						}
					}
				} else if (listener != null && !TextUtils.isEmpty(acct.getEmail())) {
					host.activity.runOnUiThread(new Runnable() {
						public void run() {
							client.disconnect();
							listener.onSocialSignInFailed();
						}
					});
				}

				try {
					// clearToken is a blocking call, which is why it runs here on the worker
					// thread; its errors are only logged.
					GoogleAuthUtil.clearToken(host.context, token);
				} catch (GoogleAuthException | IOException e) {
					Log.e("r2", "error clearing token", e);

				}
			} else if (listener != null && !TextUtils.isEmpty(acct.getEmail())) {
				host.activity.runOnUiThread(new Runnable() {
					public void run() {
						if (GoogleSignInSaver.this.client != null) {
							GoogleSignInSaver.this.client.disconnect();
						}

						GoogleSignInSaver.this.listener.onSocialSignInFailed();
					}
				});
			}
		} else {
			host.activity.runOnUiThread(new Runnable() {
				public void run() {
					GoogleSignInSaver.this.client.disconnect();
					GoogleSignInSaver.this.listener.onSocialSignInFailed();
				}
			});
		}

	}
}
