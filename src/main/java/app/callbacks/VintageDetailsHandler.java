package app.callbacks;

import com.soltator.activities.VintageDetailsActivity;

/**
 * Single callback that receives the VintageDetailsActivity to show.
 */
public interface VintageDetailsHandler {
    void show(VintageDetailsActivity activity);
}
