package api;

import com.google.android.gms.common.api.Status;

/** A failure the user can resolve, by the screen its status starts. */
public class ResolvableException extends ApiFailure {
    public ResolvableException(Status status) {
        super(status);
    }
}
