package api;

import errors.ApiException;
import results.Result;

/** Stand-in for Twitter Kit's request callback (Twitter Kit is not served): success or failure. */
public abstract class Callback<T> {
    public abstract void onSuccess(Result<T> result);

    public abstract void onFailure(ApiException exception);
}
