package holders;

/** A row of a list of actions; a tap on it is its listener's action. */
public class ActionRow {
    public final Listener listener;

    public ActionRow(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onActionClicked();
    }
}
