package app.database.base;

/** Listeners waiting on a store's work. */
public final class ListenerRegistry {
    /** A waiting listener; it is a CompletionListener. */
    public interface Callback {
    }
}
