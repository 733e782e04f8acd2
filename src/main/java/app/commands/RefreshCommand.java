/*
 * Does a blocking backend call, so run must happen off the main thread. Only a successful response
 * with a body updates the stored user and posts the event.
 */
package app.commands;

import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.UserBackend;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import app.models.RefreshEvent;
import app.network.ApiClient;
import location.LocationProvider;
import retrofit2.Response;

/** Fetches the signed-in user with their statistics again, stores them and posts a RefreshEvent. */
public class RefreshCommand implements Runnable {
    @Override
    public void run() {
        try {
            // execute() blocks until the response arrives.
            Response<UserBackend> response = ApiClient.getInstance().getService()
                    .getUserInfo(CoreApplication.getCurrentUserId(), true, false).execute();
            // A failed or empty response posts nothing, so listeners keep their old data.
            if (response.isSuccessful() && response.body() != null) {
                LocationProvider.updateUser(response.body());
                EventBus.getDefault().post(new RefreshEvent());
            }
        } catch (IOException ignored) {
        }
    }
}
