package async;

/** A value that arrives later. */
public interface Deferred<T> {
    T get();
}
