package app.network;

import retrofit2.Call;

/** A failed call's callback, kept with the call it belongs to, which its failure is reported with. */
public class ErrorCallback {
    public final Call<?> parent;

    public ErrorCallback(Call<?> parent) {
        this.parent = parent;
    }
}
