package flags;

/** Helpers for the int-valued kinds that the adapters switch on (kind 1 is the first). */
public final class FeatureFlags {
    private FeatureFlags() {
    }

    public static boolean isEnabled(int kind, int value) {
        return kind == value;
    }

    public static boolean matches(int kind, int value) {
        return kind == value;
    }

    public static int ordinal(int kind) {
        return kind - 1;
    }
}
