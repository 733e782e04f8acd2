/*
 * A Retrofit callback that posts a successful answer's notification list to the view model's
 * notifications live data; an unsuccessful answer or a failed call posts nothing, and the live
 * data keeps its value.
 */
package callbacks;

import com.soltator.jsonModels.Notification;
import com.soltator.viewModels.SettingsViewModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Hands the user's notification settings, once loaded, to the settings view model. */
public class NotificationsCallback implements Callback<List<Notification>> {
    public final SettingsViewModel viewModel;

    public NotificationsCallback(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<List<Notification>> call, Response<List<Notification>> response) {
        if (response.isSuccessful()) {
            // postValue can be called from any thread; a successful answer with no body posts
            // null.
            viewModel.notifications.postValue(response.body());
        }
    }

    @Override
    public void onFailure(Call<List<Notification>> call, Throwable error) {
    }
}
