package providers;

/** Listeners of provided values. */
public final class Listeners {
    private Listeners() {
    }

    /** Told once a deferred value is provided. */
    public interface Listener {
        void onProvided(Value value);
    }
}
