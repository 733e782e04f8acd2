package app.data;

/** Told whether a load succeeded. */
public interface SuccessCallback {
    void onSuccess();

    void onError();
}
