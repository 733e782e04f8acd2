package app.auth;

/** Whether a page load runs: a new one starts only when none does. */
public class PagingState {
    private boolean loading;
    /** False once a load came back with nothing more. */
    private boolean more = true;

    public synchronized boolean hasMore() {
        return more;
    }

    public synchronized void setHasMore(boolean hasMore) {
        more = hasMore;
    }

    public synchronized boolean canStartLoad() {
        if (loading) return false;
        loading = true;
        return true;
    }

    public synchronized void finishLoad() {
        loading = false;
    }
}
