package resolution;

import com.google.android.gms.common.api.Status;

/** A failure that the user can resolve, through its status's resolution. */
public class ResolvableFailure extends Exception {
    public final Status status;

    public ResolvableFailure(Status status) {
        this.status = status;
    }
}
