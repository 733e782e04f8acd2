package app.auth;

/** A bar of steps; its listener hears which step was picked. */
public final class SelectionBar {
    public interface Listener {
        void onStepSelected(int step);
    }
}
