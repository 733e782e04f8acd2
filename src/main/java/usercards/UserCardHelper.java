package usercards;

/** The user cards of a profile, with a listener told when they change. */
public final class UserCardHelper {
    public static final int DEFAULT_VALUE = 0;
    /** The view type of a user card row. */
    public static final int VIEW_TYPE = 1;

    public interface Listener {
        void onDataChanged();
    }
}
