package api;

import com.google.android.gms.common.api.Status;

/** A Google API call's failure, with its status. */
public class ApiFailure extends Exception {
    public final Status status;

    public ApiFailure(Status status) {
        super(status.getStatusMessage());
        this.status = status;
    }
}
