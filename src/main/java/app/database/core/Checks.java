package app.database.core;

/** Assertions of the local database tree. */
public final class Checks {
    public static void check(boolean condition, String message) {
        if (!condition) throw new AssertionError(message);
    }
}
