/*
 * Loads two leaderboard pages: top users for a country, and a user's friends. Each page has a
 * state LiveData that moves through RUNNING, then SUCCESSFUL or FAILED, and a data LiveData posted
 * on success. Offsets and limits are public fields read when each load is called. The api must be
 * set before either load runs, which only the SavedStateHandle constructor does.
 */
package com.soltator.viewModels;

import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.Rankings;
import com.soltator.jsonModels.Ranks;
import com.soltator.retrofit.SoltatorGoRestInterface;

import status.RankingState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;

public class RankViewModel extends ViewModel {
    public SoltatorGoRestInterface api;
    public String countryCode;
    public Long userId;
    public int topUsersOffset = 0;
    public int topUsersLimit = 3;
    public int friendsOffset = 0;
    public int friendsLimit = 3;
    public final MutableLiveData<RankingState> topUsersState = new MutableLiveData<>();
    public final MutableLiveData<RankingState> friendsState = new MutableLiveData<>();
    public final MutableLiveData<RankingState> rankingState = new MutableLiveData<>();
    public final MutableLiveData<Ranks> topUsers = new MutableLiveData<>();
    public final MutableLiveData<Ranks> friendsRanks = new MutableLiveData<>();

    public final MutableLiveData<Rankings> rankings = new MutableLiveData<>();

    /**
     * Takes the id of the user currently signed in but leaves api and countryCode null.
     */
    public RankViewModel() {
        this.userId = CoreApplication.getCurrentUserId();
    }

    public void loadFriendsRankings() {
        // Ignores a call while a friends request is RUNNING, so only one is in flight from
        // main-thread callers. After SUCCESSFUL or FAILED a new request may start.
        if (RankingState.RUNNING == friendsState.getValue()) return;
        // Friends rankings need a user id; with none, nothing is sent and the state stays as it
        // was.
        if (userId == null) return;

        // setValue is allowed only on the main thread. Elsewhere postValue queues RUNNING, so
        // getValue may not show it right away.
        if (Looper.myLooper() == Looper.getMainLooper()) friendsState.setValue(RankingState.RUNNING);
        else friendsState.postValue(RankingState.RUNNING);
        api.friendsRankings(userId, friendsOffset, friendsLimit).enqueue(new Callback<Ranks>() {
            @Override
            public void onFailure(Call<Ranks> call, Throwable t) {
                // postValue is used because Retrofit may call back on a thread other than the
                // caller's.
                friendsState.postValue(RankingState.FAILED);
            }

            @Override
            public void onResponse(Call<Ranks> call, Response<Ranks> response) {
                if (response.isSuccessful()) {
                    Ranks ranks = response.body();

                    // State is posted before the data. A successful response with a null body
                    // still reports SUCCESSFUL and posts null.
                    friendsState.postValue(RankingState.SUCCESSFUL);
                    friendsRanks.postValue(ranks);
                } else {
                    // A non-2xx status counts as a failure even though a response arrived.
                    friendsState.postValue(RankingState.FAILED);
                }
            }
        });
    }

    public void loadTopUsers() {
        // Same RUNNING guard as the friends load. There is no user check because this list depends
        // only on countryCode.
        if (RankingState.RUNNING == topUsersState.getValue()) return;

        if (Looper.myLooper() == Looper.getMainLooper()) topUsersState.setValue(RankingState.RUNNING);
        else topUsersState.postValue(RankingState.RUNNING);
        // With the defaults this asks for offset 0 and limit 3; change the fields first to page
        // further.
        api.topUsers(countryCode, topUsersOffset, topUsersLimit).enqueue(new Callback<Ranks>() {
            @Override
            public void onFailure(Call<Ranks> call, Throwable t) {
                topUsersState.postValue(RankingState.FAILED);
            }

            @Override
            public void onResponse(Call<Ranks> call, Response<Ranks> response) {
                if (response.isSuccessful()) {
                    Ranks ranks = response.body();
                    topUsersState.postValue(RankingState.SUCCESSFUL);
                    topUsers.postValue(ranks);
                } else {
                    topUsersState.postValue(RankingState.FAILED);
                }
            }
        });
    }

    public RankViewModel(SavedStateHandle args, SoltatorGoRestInterface api) {
        this.api = api;
        // A missing or empty countryCode argument falls back to ApiClient's country code; a
        // non-empty value is used as given.
        this.countryCode = TextUtils.isEmpty((CharSequence) args.get("countryCode")) ? ApiClient.getCountryCode() : (String) args.get("countryCode");
        // Overrides nothing set earlier, since this constructor does not read the current user. A
        // missing arg_user_id gives null, and loadFriendsRankings then does nothing.
        this.userId = (Long) args.get("arg_user_id");
    }

}
