package app.callbacks;

import com.soltator.activities.WineDetailActivity;

/** A failed load of the wine page: it shows the error and stops its progress (UiTask kind 6). */
public final class ErrorHandler {
    public final WineDetailActivity host;

    public ErrorHandler(WineDetailActivity host) {
        this.host = host;
    }
}
