package app.auth;

import android.content.Context;

import app.network.ApiClient;
import soltator.web.app.R;

/** Runs an action that needs an account: for a signed-in user at once, else it asks the user to sign in. */
public final class ActionDispatcher {
    public interface Listener {
        void onSuccess();
    }

    public interface SuccessCallback extends Listener {
    }

    public static void dispatch(Context context, Listener listener) {
        if (ApiClient.isAnonymous()) {
            ToastHelper.show(context, R.string.sign_in_to_continue);
        } else {
            listener.onSuccess();
        }
    }
}
