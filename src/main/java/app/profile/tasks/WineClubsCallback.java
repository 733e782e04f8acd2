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
        List<WineClub> clubs = response.body();
        if (response.isSuccessful() && clubs != null && !clubs.isEmpty()) {
            viewModel.sharedPref.edit().putString(viewModel.wineClubKey, viewModel.gson.toJson(clubs.get(0))).apply();
            viewModel.wineClub.postValue(clubs.get(0));
        }
    }

    @Override
    public void onFailure(Call<List<WineClub>> call, Throwable error) {
    }
}
