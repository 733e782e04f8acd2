package app.auth;

/** Whether a page load runs: a new one starts only when none does. */
public class PagingState {
    private boolean loading;

    public synchronized boolean canStartLoad() {
        if (loading) return false;
        loading = true;
        return true;
    }

    public synchronized void finishLoad() {
        loading = false;
    }
}
