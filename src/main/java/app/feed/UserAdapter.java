package app.feed;

/** The feed's user rows; their view type. */
public final class UserAdapter {
    public static final int VIEW_TYPE = 1;

    private UserAdapter() {
    }
}
