package providers;

/** Gives a value when asked. */
public interface Value {
    Object get();
}
