package app.events;

import android.util.Log;

import rx.functions.Action1;

/** Error handlers for the app's background queries. */
public final class ErrorHandler {
    /** Logs a failed query; the screen keeps what it shows. */
    public static final Action1<Throwable> LOGGER = new Action1<Throwable>() {
        @Override
        public void call(Throwable error) {
            Log.e("ErrorHandler", "query failed", error);
        }
    };

    private ErrorHandler() {
    }
}
