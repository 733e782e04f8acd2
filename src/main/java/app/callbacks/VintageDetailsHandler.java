package app.callbacks;

import com.soltator.activities.WineDetailActivity;

/**
 * Single callback that receives the WineDetailActivity to show.
 */
public interface VintageDetailsHandler {
    void show(WineDetailActivity activity);
}
