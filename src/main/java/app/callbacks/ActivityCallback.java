package app.callbacks;

/** A screen that wants to know when an action it started has been carried out. */
public interface ActivityCallback {
    void onActionCompleted();
}
