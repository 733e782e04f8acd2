package app.adventure;

import com.soltator.CoreApplication;
import androidx.core.util.Pair;

import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.othermodels.Progress;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.databasemanager.vivinomodels.UserVintage;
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

    /**
     * The challenges that an action on a user vintage meets: those with that action, not met yet,
     * of the user's adventures under way; each with its adventure.
     */
    public synchronized ArrayList<Pair<UserAdventure, Challenge>> getChallenges(UserVintage userVintage, Challenge.Action action) {
        ArrayList<Pair<UserAdventure, Challenge>> met = new ArrayList<>();
        if (userVintage == null) return met;
        for (UserAdventure adventure : adventures) {
            // The known adventures include other users' (their profiles'): only the signed-in user's count.
            if (!isActive(adventure) || !java.util.Objects.equals(adventure.getUserId(), CoreApplication.getCurrentUserId())
                    || adventure.adventure == null || adventure.adventure.challenges == null) continue;
            for (Challenge challenge : adventure.adventure.challenges) {
                if (challenge.action == action && challenge.completedDate == null) met.add(new Pair<>(adventure, challenge));
            }
        }
        return met;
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

    /** The progress the backend last sent for each user's adventure, by row (rowKey). */
    private static final java.util.Map<String, Progress.ProgressStatus> progressByRow = new java.util.HashMap<>();
    /** The challenges the backend last sent for each user's adventure (with when each was met), by row (rowKey). */
    private static final java.util.Map<String, List<Challenge>> challengesByRow = new java.util.HashMap<>();

    /** Reads a challenge's fields as the backend names them ("answers_required", "completed_date"). */
    private static final com.google.gson.Gson CHALLENGE_GSON = new com.google.gson.GsonBuilder()
            .setFieldNamingPolicy(com.google.gson.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    private static String rowKey(Long userId, Long adventureId) {
        return userId + "/" + adventureId;
    }

    /**
     * Stores a row for each adventure the backend sent (a JSON object with "adventure_id", the
     * owner's "user_id" where given, "progress" with its "status", and "challenges": each with its
     * "id", "action", "answers_required" and "completed_date"), and keeps its progress and challenges
     * for updateAdventure.
     */
    public static void saveUserAdventures(com.soltator.jsonModels.WineAdventure.UserAdventures userAdventures) {
        for (Object row : userAdventures.adventures) {
            if (!(row instanceof java.util.Map) || !(((java.util.Map<?, ?>) row).get("adventure_id") instanceof Number)) {
                continue;
            }
            java.util.Map<?, ?> fields = (java.util.Map<?, ?>) row;
            long adventureId = ((Number) fields.get("adventure_id")).longValue();
            long userId = fields.get("user_id") instanceof Number ? ((Number) fields.get("user_id")).longValue() : CoreApplication.getCurrentUserId();
            synchronized (progressByRow) {
                if (fields.get("progress") instanceof java.util.Map && ((java.util.Map<?, ?>) fields.get("progress")).get("status") != null) {
                    progressByRow.put(rowKey(userId, adventureId), Progress.ProgressStatus.valueOf(String.valueOf(((java.util.Map<?, ?>) fields.get("progress")).get("status"))));
                }
                if (fields.get("challenges") instanceof List) {
                    challengesByRow.put(rowKey(userId, adventureId), java.util.Arrays.asList(CHALLENGE_GSON.fromJson(CHALLENGE_GSON.toJsonTree(fields.get("challenges")), Challenge[].class)));
                }
            }
            boolean stored = DaoProvider.getUserAdventureDao().queryBuilder()
                    .where(com.soltator.databasemanager.vivinomodels.UserAdventureDao.Properties.UserId.eq(userId),
                            com.soltator.databasemanager.vivinomodels.UserAdventureDao.Properties.Adventure_id.eq(adventureId))
                    .count() > 0;
            if (!stored) {
                DaoProvider.getUserAdventureDao().insert(new UserAdventure(null, userId, adventureId));
            }
        }
    }

    /**
     * Gives the adventure the progress and the challenges last sent for it (the challenges on its
     * adventure, made when none is stored), and keeps it among the known adventures in place of its
     * older copy.
     */
    public synchronized void updateAdventure(UserAdventure userAdventure) {
        Progress.ProgressStatus status;
        List<Challenge> challenges;
        synchronized (progressByRow) {
            status = progressByRow.get(rowKey(userAdventure.getUserId(), userAdventure.getAdventure_id()));
            challenges = challengesByRow.get(rowKey(userAdventure.getUserId(), userAdventure.getAdventure_id()));
        }
        if (status != null) {
            if (userAdventure.progress == null) {
                userAdventure.progress = new Progress();
            }
            userAdventure.progress.status = status;
        }
        if (challenges != null) {
            if (userAdventure.adventure == null) {
                userAdventure.adventure = new com.soltator.databasemanager.vivinomodels.Adventure(userAdventure.getAdventure_id());
            }
            userAdventure.adventure.challenges = challenges;
        }
        for (int i = 0; i < adventures.size(); i++) {
            if (java.util.Objects.equals(adventures.get(i).getId(), userAdventure.getId())) {
                adventures.set(i, userAdventure);
                return;
            }
        }
        adventures.add(userAdventure);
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
