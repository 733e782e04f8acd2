package sorting;

import com.soltator.databasemanager.vivinomodels.User;

import java.util.Comparator;

/** The order of a list of friends: by alias, ignoring case, users without one last. */
public final class UserSorting {
    public static final Comparator<User> COMPARATOR = (first, second) -> {
        String a = first.getAlias();
        String b = second.getAlias();
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        return a.compareToIgnoreCase(b);
    };

    private UserSorting() {
    }
}
