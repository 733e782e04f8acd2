package app.deferred;

/** A component that becomes available later; its handler receives it once it is. */
public interface Deferred {
    interface Handler {
        void handle(DeferredValue value);
    }
}
