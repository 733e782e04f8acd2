package app.auth;

import com.soltator.jsonModels.ActivityItem;

import java.util.ArrayList;
import java.util.List;

/** Lists of feed activities: those a feed row can show, and finding one by id. */
public class ActivityItems {
    /** The items whose object type is known, in order. */
    public static List<ActivityItem> toItems(List<ActivityItem> items) {
        List<ActivityItem> shown = new ArrayList<>();
        for (ActivityItem item : items) {
            if (item.object_type != null) shown.add(item);
        }
        return shown;
    }

    public static int indexOf(ActivityItem activity, List<ActivityItem> items) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).id == activity.id) return i;
        }
        return -1;
    }
}
