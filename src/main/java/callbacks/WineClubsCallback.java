package callbacks;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.soltator.jsonModels.WineClub;
import com.soltator.viewModels.MainViewModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the market's wine club, once loaded, in the main view model's preferences as JSON under
 * WINE_CLUB_KEY, where the profile reads it before its own request returns. A failure, or no club,
 * leaves the kept one.
 */
public class WineClubsCallback implements Callback<List<WineClub>> {
    public static final String WINE_CLUB_KEY = "wine_club";
    public final MainViewModel viewModel;

    public WineClubsCallback(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<List<WineClub>> call, Response<List<WineClub>> response) {
        keep(viewModel.preferences, response);
    }

    /** Keeps the first club of a successful answer as JSON under WINE_CLUB_KEY; gives it, or null where none came. */
    public static WineClub keep(SharedPreferences preferences, Response<List<WineClub>> response) {
        List<WineClub> clubs = response.body();
        if (!response.isSuccessful() || clubs == null || clubs.isEmpty()) {
            return null;
        }
        preferences.edit().putString(WINE_CLUB_KEY, new Gson().toJson(clubs.get(0))).apply();
        return clubs.get(0);
    }

    @Override
    public void onFailure(Call<List<WineClub>> call, Throwable error) {
    }
}
