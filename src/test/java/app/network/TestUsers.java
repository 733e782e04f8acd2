package app.network;

import com.soltator.restmanager.vivinomodels.UserBackend;

import java.io.IOException;
import java.util.HashMap;

/** Tests' user: a new unregistered user of the backend stand-in, signed in. */
public final class TestUsers {
    private TestUsers() {
    }

    public static UserBackend signInNew() throws IOException {
        UserBackend user = ApiClient.getInstance().getService().createUnregisteredUser(new HashMap<>()).execute().body();
        ApiClient.signIn(user.email, "");
        return user;
    }

    /** A new user, signed in, who is also the app's current user (ApiClient.setCurrentUser). */
    public static UserBackend signInNewSetCurrent() throws IOException {
        UserBackend user = signInNew();
        ApiClient.setCurrentUser(user);
        return user;
    }
}
