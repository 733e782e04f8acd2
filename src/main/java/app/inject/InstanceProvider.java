package app.inject;

/** Hands out an instance on each call. */
public interface InstanceProvider<T> {
    T get();
}
