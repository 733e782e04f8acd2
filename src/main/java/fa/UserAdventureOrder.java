package fa;

import com.soltator.databasemanager.othermodels.Progress;
import com.soltator.databasemanager.vivinomodels.UserAdventure;

import java.util.Comparator;

/** The order of a user's adventures: started ones first, then completed, then the rest; by adventure id within each. */
public final class UserAdventureOrder {
    public static final Comparator<UserAdventure> x = (first, second) -> {
        int byStatus = Integer.compare(rank(first), rank(second));
        if (byStatus != 0) {
            return byStatus;
        }
        Long a = first.getAdventure_id();
        Long b = second.getAdventure_id();
        return a == null || b == null ? (a == null ? (b == null ? 0 : 1) : -1) : a.compareTo(b);
    };

    private UserAdventureOrder() {
    }

    private static int rank(UserAdventure adventure) {
        Progress.ProgressStatus status = adventure.progress != null ? adventure.progress.status : null;
        return status == Progress.ProgressStatus.STARTED ? 0 : status == Progress.ProgressStatus.COMPLETED ? 1 : 2;
    }
}
