package app.models;

/** Published when the user picks another language for the app; pending until sign-out clears it. */
public class LocaleUpdateEvent {
    public static boolean pending;

    public static void init() {
        pending = true;
    }

    public static void clear() {
        pending = false;
    }
}
