package app.calls;

/** A pending request, whose failures go to an error handler. */
public interface Call<T> {
    interface ErrorHandler {
        void onError(Call<?> call, Throwable throwable);
    }
}
