/*
 * Callback for a credential save request. A success result is treated as a Status and reported to
 * the optional sign-in callback through onSuccess. A failure that cannot be resolved is logged and
 * reported through onSignInComplete instead.
 */
package app.auth;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.ResolvingResultCallbacks;
import com.google.android.gms.common.api.Result;

import login.SignInCallback;

import java.util.Objects;

public class CredentialSaveCallback extends ResolvingResultCallbacks {
	public final SignInCallback callback;

	public CredentialSaveCallback(DownloadHolder host, Activity activity, int requestCode, SignInCallback callback) {
		// The activity and request code go to ResolvingResultCallbacks, which uses them to start
		// resolution for failures that have one. Only failures without a resolution reach
		// onUnresolvableFailure.
		super(activity, requestCode);
		this.callback = callback;
	}

	@Override
	public void onSuccess(Result result) {
		Status s = (Status) result;
		Objects.toString(s);
		// The callback may be null; GoogleSignInSaver passes null, so a save it starts notifies
		// nobody on completion.
		if (this.callback != null) {
			this.callback.onSuccess();
		}

	}

	@Override
	public void onUnresolvableFailure(Status status) {
		Log.w("r2", "CredentialsApi onUnresolvableFailure: " + status);
		if (this.callback != null) {
			this.callback.onSignInComplete();
		}

	}
}
