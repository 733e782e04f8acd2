package app.auth;

/** The outcome of a load handed to the screens through live data: a Success holds what came. */
public abstract class Resource<T> {

    /** A load that came back with its data. */
    public static final class Success<T> extends Resource<T> {
        public final T data;

        public Success(T data) {
            this.data = data;
        }
    }
}
