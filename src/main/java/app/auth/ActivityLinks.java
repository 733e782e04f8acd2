/*
 * Static entry points that turn a user action into a request sent through LinkRouter. The login
 * dialog opens directly with LinkRouter.open. A resource id is turned into a link path and wrapped
 * in a RemoveWineAction, which is posted as an ActivityTask. The two pickers each post a
 * PickerRequest tied to an ActionDispatcher built for the activity. Every method passes the given
 * Activity into what it builds, so callers need a live one.
 */
package app.auth;

import android.app.Activity;
import android.text.TextUtils;

import app.actions.RemoveWineAction;
import app.links.LinkHandler;
import app.links.LinkRouter;
import app.links.PickerRequest;
import app.targets.LinkTarget;
import app.tasks.ActivityTask;
import app.soltator.events.ActionDispatcher;

import java.util.List;

public class ActivityLinks {
    public static void openLoginDialog(Activity activity) {
        LinkRouter.open(null, activity, new LinkHandler());
    }

    /**
     * Nothing is posted when IdTextHelper gives no path for the resource id, whether null or
     * empty.
     */
    public static void openResourceLink(Activity activity, int res) {
        String link = androidx.viewpager2.adapter.IdTextHelper.articlePath(res);
        if (!TextUtils.isEmpty(link)) {
            List<String> list = LinkRouter.paths;
            LinkTarget target = new LinkTarget(new LinkTarget.Builder(link));
            RemoveWineAction action = new RemoveWineAction(target, activity);
            LinkRouter.post(new ActivityTask(activity, action, 12));
        }
    }

    public static void openLocationPicker(Activity activity) {
        List<String> list = LinkRouter.paths;
        ActionDispatcher manager = new ActionDispatcher(activity, 8);
        final PickerRequest chooseRegionParams = new PickerRequest(1, 1, activity, manager);
        LinkRouter.post(chooseRegionParams);
    }

    /**
     * Works like openLocationPicker, but the caller picks id and max; openLocationPicker is this
     * call with both set to 1.
     */
    public static void openRangePicker(Activity activity, int id, int max) {
        List<String> list = LinkRouter.paths;
        ActionDispatcher manager = new ActionDispatcher(activity, 8);
        final PickerRequest chooseRegionParams = new PickerRequest(id, max, activity, manager);
        LinkRouter.post(chooseRegionParams);
    }
}
