package app.retry;

/** A screen that can try its failed load again. */
public interface RetryListener {
    void onRetry();
}
