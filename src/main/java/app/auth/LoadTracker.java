package app.auth;

import android.os.SystemClock;

/**
 * Spaces out page loads of a list: a load is allowed once MIN_INTERVAL_MS have passed since the
 * last allowed one. reset allows the next load at once.
 */
public class LoadTracker {
    public static final long MIN_INTERVAL_MS = 500L;
    private long lastLoad = -1L;

    public synchronized boolean canLoad() {
        long now = SystemClock.elapsedRealtime();
        if (lastLoad >= 0 && now - lastLoad < MIN_INTERVAL_MS) {
            return false;
        }
        lastLoad = now;
        return true;
    }

    public synchronized void reset() {
        lastLoad = -1L;
    }
}
