package http;

import retrofit2.Call;

/** Delivers the outcome of a call on another thread; owner is the call being delivered, with the request it wraps. */
public class ErrorCallback {
    public final Owner owner;

    public ErrorCallback(Owner owner) {
        this.owner = owner;
    }

    /** A call whose outcome is delivered elsewhere: the request it wraps, which may have been canceled. */
    public static class Owner {
        public final Call<?> delegate;

        public Owner(Call<?> delegate) {
            this.delegate = delegate;
        }
    }
}
