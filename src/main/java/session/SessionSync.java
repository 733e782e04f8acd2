package session;

import com.soltator.restmanager.vivinomodels.UserBackend;

import java.io.IOException;

import app.network.ApiClient;
import retrofit2.Response;

/** After a sign-in, loads the signed-in user again in the background, so the app holds their current data. */
public class SessionSync extends Thread {
    @Override
    public void run() {
        UserBackend user = ApiClient.currentUser;
        if (user == null) {
            return;
        }
        try {
            Response<UserBackend> response = ApiClient.getInstance().getService().getUser(String.valueOf(user.getId())).execute();
            if (response.isSuccessful() && response.body() != null) {
                ApiClient.setCurrentUser(response.body());
            }
        } catch (IOException ignored) {
            // The user stays as it was until the next sync.
        }
    }
}
