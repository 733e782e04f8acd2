package app.adventure;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Progress;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.jsonModels.WineAdventure.UserChallenge;

import java.util.ArrayList;
import java.util.List;

import database.DaoProvider;

/** The user's wine adventures: starting one stores the user's row for it. */
public class AdventureManager {
    private static final AdventureManager INSTANCE = new AdventureManager();

    /** The adventures read so far, by id; cleared when the language changes, as their texts are localized. */
    public final java.util.Map<Long, Object> cache = new java.util.HashMap<>();

    /** Hears a list of user adventures read from the database. */
    public interface SyncListener {
        void onLoaded(java.util.List list);
    }

    /** The user adventures known so far; read and changed under the manager's lock. */
    public final java.util.List<UserAdventure> adventures = new java.util.ArrayList<>();

    /** Adventures are kept for a signed-in user. */
    public static boolean isEnabled() {
        return location.LocationProvider.isLoggedIn();
    }

    /** Started and not yet completed. */
    public static boolean isActive(UserAdventure adventure) {
        return adventure.progress != null && adventure.progress.status != Progress.ProgressStatus.COMPLETED;
    }

    public static boolean isCompleted(UserAdventure adventure) {
        return adventure.progress != null && adventure.progress.status == Progress.ProgressStatus.COMPLETED;
    }

    /** The completed ones of the list, in its order. */
    public synchronized java.util.List<UserAdventure> getCompleted(java.util.List<UserAdventure> list) {
        java.util.List<UserAdventure> completed = new java.util.ArrayList<>();
        for (UserAdventure adventure : list) {
            if (isCompleted(adventure)) completed.add(adventure);
        }
        return completed;
    }

    /** The ones of the list not completed yet, in its order. */
    public synchronized java.util.List<UserAdventure> getUnfinished(java.util.List<UserAdventure> list) {
        java.util.List<UserAdventure> unfinished = new java.util.ArrayList<>();
        for (UserAdventure adventure : list) {
            if (!isCompleted(adventure)) unfinished.add(adventure);
        }
        return unfinished;
    }

    public static AdventureManager getInstance() {
        return INSTANCE;
    }

    /** The current user's row for an adventure, or null when the user has none. */
    public UserAdventure findAdventure(long adventureId) {
        return DaoProvider.getUserAdventureDao().queryBuilder()
                .where(com.soltator.databasemanager.vivinomodels.UserAdventureDao.Properties.UserId.eq(CoreApplication.getCurrentUserId()),
                        com.soltator.databasemanager.vivinomodels.UserAdventureDao.Properties.Adventure_id.eq(adventureId))
                .limit(1).unique();
    }

    /** Stores the user's row for an adventure as started. */
    public void save(UserAdventure adventure) {
        if (adventure.progress != null) {
            adventure.progress.status = com.soltator.databasemanager.othermodels.Progress.ProgressStatus.STARTED;
        }
        DaoProvider.getUserAdventureDao().insertOrReplace(adventure);
    }

    public void startAdventure(UserChallenge userChallenge) {
        userChallenge.adventure.started = true;
        DaoProvider.getUserAdventureDao().insert(new UserAdventure(null, CoreApplication.getCurrentUserId(), userChallenge.adventure.id));
    }

    /** Hears the user's adventures once they are loaded. */
    public interface Listener {
        void g(List<UserAdventure> adventures);
    }

    /** The adventures of the list that are started and not yet completed. */
    public List<UserAdventure> getActive(List<UserAdventure> adventures) {
        List<UserAdventure> active = new ArrayList<>();
        for (UserAdventure adventure : adventures) {
            if (adventure.progress != null && Progress.ProgressStatus.STARTED.equals(adventure.progress.status)) {
                active.add(adventure);
            }
        }
        return active;
    }

    /** Keeps the progress the backend model gives on the user's adventure. */
    public void updateProgress(UserAdventure userAdventure, com.soltator.jsonModels.WineAdventure.ProgressBackend progress) {
        if (userAdventure.progress == null) {
            userAdventure.progress = new com.soltator.databasemanager.othermodels.Progress();
        }
        userAdventure.progress.status = progress.status;
    }
}
