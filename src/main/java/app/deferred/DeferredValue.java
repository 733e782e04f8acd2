package app.deferred;

/** A component handed over once it is available. */
public interface DeferredValue {
    Object get();
}
