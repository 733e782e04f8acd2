package app.flags;

/** The kinds of the app's feature flags (FeatureFlag.type). */
public final class FeatureFlags {
    private FeatureFlags() {
    }

    /** Whether a flag of flagType is of the kind asked for. */
    public static boolean matches(int type, int flagType) {
        return flagType == type;
    }
}
