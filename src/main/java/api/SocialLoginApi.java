package api;

import app.models.EntityHolder;
import app.models.EntityHolderI;
import app.models.EntityRef;
import app.models.TitleHolder;
import app.network.ApiClient;

import com.soltator.jsonModels.SocialNetwork;
import com.soltator.restmanager.jsonModels.OAuth;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Signs in with a Facebook or Google account: the network's token is traded for the backend's on
 * a worker thread, and the outcome is posted on the event bus: a TitleHolder once signed in, else
 * an EntityRef (Facebook) or an EntityHolderI (Google) with the reply, or null after an I/O failure.
 */
public final class SocialLoginApi {
    private SocialLoginApi() {
    }

    public static void loginWithFacebook(String userId, String token) {
        login(SocialNetwork.facebook, userId, token);
    }

    public static void loginWithGoogle(String accountName, String token) {
        login(SocialNetwork.google, accountName, token);
    }

    /**
     * The sign-up screen's check of a new e-mail and password, on the caller's worker thread: they
     * sign in when the user exists with that password (a TitleHolder), else the reply is posted in
     * an EntityHolder (403 "invalid_credentials" for a registered e-mail, another 403 for a new
     * one), or null after an I/O failure.
     */
    public static void signUpWithEmail(String email, String password) {
        Response<OAuth> response;
        try {
            response = ApiClient.signIn(email, password);
        } catch (IOException e) {
            response = null;
        }
        EventBus.getDefault().post(response != null && response.isSuccessful() ? new TitleHolder(null) : new EntityHolder(response));
    }

    private static void login(SocialNetwork network, String account, String token) {
        new Thread(() -> {
            Response<OAuth> response = null;
            try {
                response = ApiClient.getInstance().getService().requestOAuthTokenLogin(network.name(), account,
                        token, ApiClient.CLIENT_ID, ApiClient.CLIENT_SECRET).execute();
                if (response.isSuccessful()) {
                    ApiClient.saveToken(response.body());
                    EventBus.getDefault().post(new TitleHolder(null));
                    return;
                }
            } catch (IOException e) {
                response = null;
            }
            EventBus.getDefault().post(network == SocialNetwork.facebook ? new EntityRef(response) : new EntityHolderI(response));
        }).start();
    }
}
