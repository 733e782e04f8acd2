package background;

/** The app's state while it runs in the background. */
public final class BackgroundState {
    public static final BackgroundState INSTANCE = new BackgroundState();
}
