/*
 * Handles the top-users ranking reply started in FindFriendsFragment2.onCreateView. A successful,
 * non-empty ranking fills the fragment's map tab with the country and rankings and refreshes it,
 * and a launch for a specific source then deselects that tab. Every reply that arrives while the
 * activity is alive, whether success or failure, releases one loading count through
 * onRequestFinished.
 */
package app.profile;

import com.soltator.jsonModels.Rank;
import com.soltator.jsonModels.Ranks;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.List;

import location.LocationProvider;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;
import search.users.MapTab;
import ui.ProfileTabsController;

public class RankingsCallback implements Callback<Ranks> {

    public final FindFriendsFragment2 fragment;
    /**
     * The country string the rankings were requested for; it is written to the map tab.
     */
    public final String query;

    public RankingsCallback(FindFriendsFragment2 fragment, String query) {
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public void onFailure(Call<Ranks> call, Throwable th) {
        // If the activity is gone nothing runs, including the release of the loading count.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        FindFriendsFragment2.onRequestFinished(fragment);
    }

    @Override
    public void onResponse(Call<Ranks> call, Response<Ranks> response) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        } else {
            if (response.isSuccessful()) {
                Ranks ranks = response.body();
                if (ranks.getRankings() != null && !ranks.getRankings().isEmpty()) {
                    for (Rank userRank : ranks.getRankings()) {
                        UserBackend user = userRank.user;
                        if (user != null) {
                            LocationProvider.toUser(user);
                        }
                    }
                    ProfileTabsController profileTabsController = fragment.friendsAdapter;
                    List<Rank> rankings = ranks.getRankings();
                    String query = this.query;
                    MapTab mapTab = profileTabsController.mapTab;
                    mapTab.country = query;
                    mapTab.rankings = rankings;
                    mapTab.refresh();
                    // When launched for a source, the map tab is deselected again after being
                    // filled.
                    if (fragment.hasLaunchExtra()) {
                        profileTabsController = fragment.friendsAdapter;
                        profileTabsController.setMapTabSelected(false);
                    }
                }
            }
            // Also reached for unsuccessful or empty replies, so the count is released either way.
            FindFriendsFragment2.onRequestFinished(fragment);
        }
    }
}
