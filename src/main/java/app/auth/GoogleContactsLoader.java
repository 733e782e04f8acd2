package app.auth;

import com.soltator.jsonModels.SocialNetwork;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.List;

import app.callbacks2.ContactsResultHandler;
import app.network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Finds the app's users among the user's Gmail contacts, through the backend. */
public class GoogleContactsLoader {

    /** Asks for the Google account's friends with the contacts read from Gmail; the handler hears the users found, or the failure. */
    public void load(String googleUserId, String contacts, ContactsResultHandler handler) {
        ApiClient.getInstance().getService().getSocialFriends(SocialNetwork.google, googleUserId, contacts).enqueue(new Callback<List<UserBackend>>() {
            @Override
            public void onResponse(Call<List<UserBackend>> call, Response<List<UserBackend>> response) {
                if (response.isSuccessful()) {
                    handler.onUsersFound(response.body());
                } else {
                    handler.onFailed();
                }
            }

            @Override
            public void onFailure(Call<List<UserBackend>> call, Throwable error) {
                handler.onFailed();
            }
        });
    }
}
