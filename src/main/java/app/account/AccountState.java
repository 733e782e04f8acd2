package app.account;

import com.soltator.CoreApplication;

import app.network.ApiClient;
import soltator.web.app.R;

/** Whether a user is signed in, and the prompt shown when an action needs one. */
public final class AccountState {
    public static boolean isSignedIn() {
        return !ApiClient.isAnonymous();
    }

    public static void promptSignIn() {
        CoreApplication.showToast(R.string.sign_in_to_continue);
    }
}
