package app.links;

import android.app.Activity;

import app.soltator.events.ActionDispatcher;

/**
 * Opens a section of the help center: id names the section, max how many articles its page
 * lists. The listener is the help center SDK's; the web pages call nothing back.
 */
public class PickerRequest implements Runnable {
    public final int id;
    public final int max;
    public final Activity activity;
    public final ActionDispatcher listener;

    public PickerRequest(int id, int max, Activity activity, ActionDispatcher listener) {
        this.id = id;
        this.max = max;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        LinkRouter.openPage(activity, "sections/" + id + "?per_page=" + max);
    }
}
