/*
 * Retrofit callback for the featured users request. A successful, non-empty body replaces the
 * adapter's reviewsTab users and refreshes that tab. Both the response path and the failure path
 * then report to the fragment through onRequestFinished.
 */
package app.profile;

import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The featured users for find friends: a non-empty answer fills its featured tab. Every outcome
 * ends one loading request, while the activity lives.
 */
public class FeaturedUsersCallback implements Callback<List<UserBackend>> {
    public final FindFriendsFragment2 fragment;

    public FeaturedUsersCallback(FindFriendsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<List<UserBackend>> call, Response<List<UserBackend>> response) {
        // Checked first, so an answer that arrives after the screen closed touches no views and
        // never reaches onRequestFinished.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        // An error code, a null body or an empty list leaves the tab's current users in place.
        if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
            // The body's list is stored as it is, and refresh then redraws the tab from it.
            fragment.friendsAdapter.reviewsTab.users = response.body();
            fragment.friendsAdapter.reviewsTab.refresh();
        }
        FindFriendsFragment2.onRequestFinished(fragment);
    }

    @Override
    public void onFailure(Call<List<UserBackend>> call, Throwable error) {
        // Same guard as onResponse; a failure changes no users.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            FindFriendsFragment2.onRequestFinished(fragment);
        }
    }
}
