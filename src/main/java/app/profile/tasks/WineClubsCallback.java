package app.profile.tasks;

import com.soltator.jsonModels.WineClub;
import com.soltator.viewModels.ProfileViewModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The profile's wine club request: the market's first club is shown and kept as JSON under the
 * view model's key, for the next visit. A failure, or no club, leaves the shown one.
 */
public class WineClubsCallback implements Callback<List<WineClub>> {
    public final ProfileViewModel viewModel;

    public WineClubsCallback(ProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<List<WineClub>> call, Response<List<WineClub>> response) {
        WineClub club = callbacks.WineClubsCallback.keep(viewModel.sharedPref, response);
        if (club != null) {
            viewModel.wineClub.postValue(club);
        }
    }

    @Override
    public void onFailure(Call<List<WineClub>> call, Throwable error) {
    }
}
