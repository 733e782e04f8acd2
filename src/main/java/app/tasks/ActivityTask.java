package app.tasks;

import android.app.Activity;

import app.actions.RemoveWineAction;
import app.links.LinkRouter;
import app.targets.LinkTarget;

/**
 * A task that runs on an activity. Kind 12 (the only one posted) opens the help center page of
 * the action's LinkTarget from the activity.
 */
public final class ActivityTask implements Runnable {
    public final Activity activity;
    public final Object argument;
    public final int kind;

    public ActivityTask(Activity activity, Object argument, int kind) {
        this.activity = activity;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        LinkTarget target = (LinkTarget) ((RemoveWineAction) argument).target;
        LinkRouter.openPage(activity, target.path);
    }
}
