package app.adventure;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.jsonModels.WineAdventure.UserChallenge;

import database.DaoProvider;

/** The user's wine adventures: starting one stores the user's row for it. */
public class AdventureManager {
    private static final AdventureManager INSTANCE = new AdventureManager();

    /** The adventures read so far, by id; cleared when the language changes, as their texts are localized. */
    public final java.util.Map<Long, Object> cache = new java.util.HashMap<>();

    public static AdventureManager getInstance() {
        return INSTANCE;
    }

    public void startAdventure(UserChallenge userChallenge) {
        userChallenge.adventure.started = true;
        DaoProvider.getUserAdventureDao().insert(new UserAdventure(null, CoreApplication.getCurrentUserId(), userChallenge.adventure.id));
    }

    /** Keeps the progress the backend model gives on the user's adventure. */
    public void updateProgress(UserAdventure userAdventure, com.soltator.jsonModels.WineAdventure.ProgressBackend progress) {
        if (userAdventure.progress == null) {
            userAdventure.progress = new com.soltator.databasemanager.othermodels.Progress();
        }
        userAdventure.progress.status = progress.status;
    }
}
