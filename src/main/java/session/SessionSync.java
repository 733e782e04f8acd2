package session;

import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.io.IOException;

import app.network.ApiClient;
import retrofit2.Response;

/**
 * After a sign-in, loads the signed-in user again in the background, so the app holds their current data; after the
 * start's automatic sign-in no user is held yet, and the one this device keeps ("userId") is loaded.
 */
public class SessionSync extends Thread {
    @Override
    public void run() {
        UserBackend user = ApiClient.currentUser;
        long id = user != null ? user.getId() : CoreApplication.instance.getPreferences().getLong("userId", 0);
        if (id == 0) {
            return;
        }
        try {
            Response<UserBackend> response = ApiClient.getInstance().getService().getUser(String.valueOf(id)).execute();
            if (response.isSuccessful() && response.body() != null) {
                ApiClient.setCurrentUser(response.body());
            }
        } catch (IOException ignored) {
            // The user stays as it was until the next sync.
        }
    }
}
