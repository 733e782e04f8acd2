package callbacks;

/** The outcome of a load: its results, or an error. */
public interface Callback {
    void onResult(Object... params);

    void onError();
}
