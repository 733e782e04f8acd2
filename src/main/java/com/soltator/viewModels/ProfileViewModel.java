package com.soltator.viewModels;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.soltator.CoreApplication;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.retrofit.SoltatorGoRestInterface;

import app.network.ApiClient;
import callbacks.WineClubsCallback;

/**
 * The signed-in user's profile data: their wine club and subscription, kept across the page's
 * rebuilds. The club is cached as JSON in the preferences, under the key the main screen's wine
 * club request writes.
 */
public class ProfileViewModel extends ViewModel {
    public final MutableLiveData<WineClub> wineClub = new MutableLiveData<>();
    public final MutableLiveData<WineClubSubscriptionInfo> subscriptionInfo = new MutableLiveData<>();
    /** Posted each time the profile's data is reloaded. */
    public final MutableLiveData<Long> profileState = new MutableLiveData<>();
    public final SharedPreferences sharedPref = CoreApplication.instance.getPreferences();
    public final String wineClubKey = WineClubsCallback.WINE_CLUB_KEY;
    public final Gson gson = new Gson();
    public final SoltatorGoRestInterface restInterface = ApiClient.getInstance().getRestInterface();
    /** The signed-in user, whose profile data is loaded; null when nobody is signed in. */
    public final Long userId = CoreApplication.getCurrentUserId() > 0 ? CoreApplication.getCurrentUserId() : null;
}
