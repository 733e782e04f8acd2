package app.profile;

import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * The user's Facebook friends on the app, for find friends, while the activity lives: shown as
 * the Facebook list, or the empty state when there are none; a failure also shows an error.
 */
public class FacebookFriendsCallback implements Callback<List<UserBackend>> {
    public final FindFriendsFragment2 fragment;

    public FacebookFriendsCallback(FindFriendsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<List<UserBackend>> call, Response<List<UserBackend>> response) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        if (!response.isSuccessful()) {
            onFailure(call, null);
        } else if (response.body() == null || response.body().isEmpty()) {
            FindFriendsFragment2.showNoResults(fragment);
        } else {
            FindFriendsFragment2.handleUsers(fragment, response.body(), true);
        }
    }

    @Override
    public void onFailure(Call<List<UserBackend>> call, Throwable error) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            CoreApplication.showToast(R.string.error);
            FindFriendsFragment2.showNoResults(fragment);
        }
    }
}
