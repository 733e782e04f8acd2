package api;

import com.google.android.gms.common.api.Status;

/** The failure of a Google API call, with its status. */
public class AccountProvider extends Exception {
    public final Status status;

    public AccountProvider(Status status) {
        super(status.getStatusCode() + ": " + status.getStatusMessage());
        this.status = status;
    }
}
