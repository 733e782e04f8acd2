package components;

import providers.Value;

/** Marker values of a deferred component. */
public final class Sentinels {
    /** No value was provided yet. */
    public static final Value UNSET = () -> null;

    private Sentinels() {
    }
}
