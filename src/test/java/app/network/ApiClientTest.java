/*
 * Exercises the REST service that ApiClient builds, against a BackendServer started once for the
 * class, with plain JUnit rather than Robolectric. Tests create an unregistered user, sign in and
 * read the user back; a wrong password gives an error that ErrorParser reads as invalid
 * credentials; and a stale access token with a valid refresh token is refreshed so the call
 * succeeds.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.errors.ErrorParser;
import backend.BackendServer;

import com.google.gson.Gson;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;

import retrofit2.Response;

/** The app's REST client against the backend's stand-in, as the app builds it. */
public class ApiClientTest {
    /**
     * Fetched only after the backend has been started, and shared by every test in the class.
     */
    private static SoltatorGoRestInterface api;

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
        api = ApiClient.getInstance().getService();
    }

    /**
     * Creation is checked here so a failure shows up at this point rather than as a null body
     * later.
     */
    private static UserBackend newUser() throws Exception {
        Response<UserBackend> created = api.createUnregisteredUser(new HashMap<>()).execute();
        assertTrue(created.isSuccessful());
        return created.body();
    }

    @Test
    public void createsAUserSignsInAndReadsTheUserBack() throws Exception {
        UserBackend user = newUser();
        // A new unregistered user signs in with an empty password; "wrong" is refused below.
        assertTrue(ApiClient.signIn(user.email, "").isSuccessful());
        Response<UserBackend> read = api.getUserInfo(user.getId(), true, true).execute();
        assertEquals(user.email, read.body().email);
    }

    @Test
    public void aRefusedSignInReachesTheErrorPath() throws Exception {
        UserBackend user = newUser();
        Response<OAuth> refused = ApiClient.signIn(user.email, "wrong");
        assertFalse(refused.isSuccessful());
        assertEquals("invalid_credentials", ErrorParser.parseError(refused).getError().getCode());
    }

    @Test
    public void aRefusedTokenIsRefreshedAndTheCallSentAgain() throws Exception {
        UserBackend user = newUser();
        ApiClient.signIn(user.email, "");
        // Keeps the real refresh token while the access token is replaced with "stale".
        String refresh = ApiClient.currentToken.getRefreshToken();
        ApiClient.saveToken(new Gson().fromJson("{\"access_token\":\"stale\",\"refresh_token\":\"" + refresh + "\"}", OAuth.class));
        // The call succeeds and the stored token is no longer "stale", so the client refreshed it
        // and sent the call again.
        assertTrue(api.getUserInfo(user.getId(), true, true).execute().isSuccessful());
        assertFalse("stale".equals(ApiClient.getUserToken()));
    }
}
