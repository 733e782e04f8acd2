package ui;

/** Loads a list of users; its listener hears when the list changed. */
public final class UserListLoader {
    public interface Listener {
        void onDataChanged();
    }
}
