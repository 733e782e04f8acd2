/*
 * Holds main-screen LiveData. When built with its dependencies, it starts an asynchronous
 * wine-clubs request whose WineClubsCallback receives this model, then builds a UserRepository
 * from the same api, preferences and tracker. The no-argument constructor sets up none of this.
 */
package com.soltator.viewModels;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.soltator.jsonModels.Announcement;
import com.soltator.restmanager.vivinomodels.ContentWidget;
import com.soltator.retrofit.SoltatorGoRestInterface;

import app.auth.AnalyticsTracker;
import app.auth.Resource;
import app.auth.SyncRepository;
import app.auth.UserRepository;

import app.checkout.WineClubHelper;

import callbacks.WineClubsCallback;

import app.network.ApiClient;

public class MainViewModel extends ViewModel {

    public final MutableLiveData<Announcement> announcements = new MutableLiveData<>();
    public final MutableLiveData<Resource<ContentWidget>> contentWidgets = new MutableLiveData<>();
    public AnalyticsTracker sessionStore;
    public SyncRepository dataSource;
    public SoltatorGoRestInterface api;
    public SharedPreferences preferences;
    public int unreadCount;
    /**
     * Leaves api, preferences, sessionStore and dataSource null and starts no request.
     */
    public MainViewModel() {
    }

    public MainViewModel(SoltatorGoRestInterface api, SharedPreferences preferences, AnalyticsTracker sessionStore) {
        this.api = api;
        this.preferences = preferences;
        this.sessionStore = sessionStore;

        // The request uses the current language code and WineClubHelper's fixed query. The
        // callback is given this model so the asynchronous reply can be applied to its fields.
        api.getWineClubs(ApiClient.getLanguageCode(), WineClubHelper.wineClubsQuery).enqueue(new WineClubsCallback(this));
        dataSource = new UserRepository(this.api, this.preferences, this.sessionStore);
    }

}
