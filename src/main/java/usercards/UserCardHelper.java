package usercards;

/** The user cards of a profile, with a listener told when they change. */
public final class UserCardHelper {
    public interface Listener {
        void onDataChanged();
    }
}
