package app.profile.tasks;

import android.util.Log;

import com.soltator.jsonModels.WineClub;
import com.soltator.viewModels.ProfileViewModel;

import java.io.IOException;
import java.util.List;

import app.checkout.WineClubHelper;
import retrofit2.Response;

/**
 * Loads the user's wine clubs off the main thread and posts the subscription of the first club
 * the user has one for, then tells the page its data was reloaded. A failed request posts
 * nothing.
 */
public final class ProfileRunnable implements Runnable {
    public final long userId;
    public final ProfileViewModel viewModel;

    public ProfileRunnable(long userId, ProfileViewModel viewModel) {
        this.userId = userId;
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        try {
            Response<List<WineClub>> response = viewModel.restInterface.getWineClubs(userId, WineClubHelper.wineClubsQuery).execute();
            if (!response.isSuccessful() || response.body() == null) {
                return;
            }
            for (WineClub club : response.body()) {
                if (WineClubHelper.getSubscriptionInfo(club) != null) {
                    viewModel.subscriptionInfo.postValue(WineClubHelper.getSubscriptionInfo(club));
                    break;
                }
            }
            viewModel.profileState.postValue(userId);
        } catch (IOException e) {
            Log.w("ProfileRunnable", "wine clubs", e);
        }
    }
}
