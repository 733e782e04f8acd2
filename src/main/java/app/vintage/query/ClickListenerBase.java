/*
 * Drops any click that comes less than interval milliseconds of elapsed realtime after the last
 * click let through, and passes each other click down the chain onSingleClick, handleClick,
 * onClicked, onDebouncedClick, where a subclass may override any link; the last one does nothing.
 */
package app.vintage.query;

import android.os.SystemClock;
import android.view.View;

/** A click listener that lets one click through per interval; subclasses handle it under one of its names. */
public abstract class ClickListenerBase implements View.OnClickListener {
    private final long interval;
    private long lastClick;

    public ClickListenerBase() {
        this(500L);
    }

    public ClickListenerBase(long interval) {
        this.interval = interval;
        // Starting at minus the interval lets the first click through: with interval 500 and now
        // 0, the gap is 500, which is not under 500.
        this.lastClick = -interval;
    }

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < interval) {
            return;
        }
        // Only a passed click resets the clock, so taps every 300 ms with interval 500 let every
        // second tap through.
        lastClick = now;
        onSingleClick(view);
    }

    public void onSingleClick(View view) {
        handleClick(view);
    }

    public void handleClick(View view) {
        onClicked(view);
    }

    public void onClicked(View view) {
        onDebouncedClick(view);
    }

    public void onDebouncedClick(View view) {
    }
}
