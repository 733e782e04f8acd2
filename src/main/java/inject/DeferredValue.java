package inject;

/** A component that becomes available later; its handler receives its provider. */
public interface DeferredValue {
    interface Handler {
        void handle(ValueProvider provider);
    }
}
