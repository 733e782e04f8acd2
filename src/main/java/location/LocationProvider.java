package location;

import androidx.lifecycle.MutableLiveData;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.restmanager.vivinomodels.UserBackend;

import app.auth.AppFlags;
import app.di.StorageEntryPoint;
import app.network.ApiClient;
import dagger.hilt.EntryPoints;
import database.DaoProvider;

/**
 * The signed-in user (the code reaches it under several package names): their stored profile, the
 * backend's copy of them with their address, whether they are registered, and storing users the
 * backend sends.
 */
public class LocationProvider {
    public static User getCurrentUser() {
        return DaoProvider.getUserDao().load(CoreApplication.getCurrentUserId());
    }

    public static User getUser() {
        return getCurrentUser();
    }

    /** The signed-in user as the backend sent them, with their address; null before sign-in. */
    public static UserBackend getCurrentLocation() {
        return ApiClient.currentUser;
    }

    public static boolean isCurrentUser(long userId) {
        return userId == CoreApplication.getCurrentUserId();
    }

    public static boolean isCurrentUser(User user) {
        return user != null && user.getId() != null && isCurrentUser(user.getId());
    }

    public static boolean isInvalidUserId(long userId) {
        return userId <= 0;
    }

    public static boolean isLoggedIn() {
        return CoreApplication.instance.isLoggedIn();
    }

    /** A signed-in user who signed up, as opposed to the unregistered one made at first start. */
    public static boolean isRegistered() {
        return isLoggedIn() && !EntryPoints.get(CoreApplication.instance, StorageEntryPoint.class).keyValueStorage().isUnregistered();
    }

    /** The profile's level-up onboarding, offered to users who signed up. */
    public static boolean isLevelUpEnabled() {
        return AppFlags.ONBOARDING_ENABLED && isRegistered();
    }

    public static boolean isEnabled() {
        return isRegistered();
    }

    /** A stored user who shows their activity to nobody. */
    public static boolean isPrivate(long userId) {
        User user = DaoProvider.getUserDao().load(userId);
        return user != null && user.getVisibility() == UserVisibility.none;
    }

    /** Stores a user the backend sent, with their statistics, and returns the stored user. */
    public static User toUser(UserBackend backend) {
        User user = new User(backend.getId(), backend.getAlias(), backend.getBio(), backend.getWebsite(),
                backend.image != null ? androidx.appcompat.widget.WineImageStore.storeImage(backend.image).getId() : null, null,
                backend.getIs_featured(), null, backend.getVisibility());
        user.ranking = backend.ranking;
        user.address = backend.address;
        DaoProvider.getUserDao().insertOrReplace(user);
        if (backend.statistics != null) {
            backend.statistics.setId(backend.getId());
            DaoProvider.getDaoSession().getUserStatisticsDao().insertOrReplace(backend.statistics);
        }
        // The signed-in user's relationship to this user, which the follow buttons read.
        if (backend.relationship != null) {
            backend.relationship.setId(backend.getId());
            DaoProvider.getDaoSession().getUserRelationshipDao().insertOrReplace(backend.relationship);
        }
        return DaoProvider.getUserDao().load(backend.getId());
    }

    /** Stores the signed-in user's new settings as the backend answered them. */
    public static void updateUser(UserBackend backend) {
        toUser(backend);
        if (isCurrentUser(backend.getId())) ApiClient.setCurrentUser(backend);
    }

    /** A user the backend sent, stored, then handed to the observers. */
    public static class UserBackendLiveData extends MutableLiveData<User> {
        public UserBackendLiveData(UserBackend backend) {
            postValue(toUser(backend));
        }
    }
}
