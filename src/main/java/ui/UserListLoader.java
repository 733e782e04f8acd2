package ui;

/** Loads a list of users; its listener hears when the list changed. */
public final class UserListLoader {
    /** The users loaded, each as the like that names them. */
    public java.util.ArrayList<com.soltator.restmanager.jsonModels.LikeBasic> items = new java.util.ArrayList<>();

    public interface Listener {
        void onDataChanged();
    }
}
