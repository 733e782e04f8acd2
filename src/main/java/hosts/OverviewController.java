package hosts;

import android.os.Handler;
import android.os.Looper;

import actions.OverviewAction;

/** Runs the review editor's overview actions on the main thread, in the order submitted. */
public class OverviewController {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void submit(OverviewAction action) {
        handler.post(action);
    }
}
