/*
 * Holds the user's notification settings. The api constructor at once enqueues a request for the
 * current user's settings and passes this model to NotificationsCallback for the reply. The
 * no-argument constructor leaves api null.
 */
package com.soltator.viewModels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.Notification;
import com.soltator.retrofit.SoltatorGoRestInterface;

import callbacks.NotificationsCallback;

import java.util.List;

public class SettingsViewModel extends ViewModel {

    public MutableLiveData<List<Notification>> notifications = new MutableLiveData<>();
    public SoltatorGoRestInterface api;

    public SettingsViewModel() {
    }

    public SettingsViewModel(SoltatorGoRestInterface api) {
        this.api = api;

        api.getUserNotificationsSettings(CoreApplication.getCurrentUserId()).enqueue(new NotificationsCallback(this));
    }
}
