package app.auth;

import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ActivityDao;
import com.soltator.databasemanager.vivinomodels.ViewToActivity;
import com.soltator.databasemanager.vivinomodels.ViewToActivityDao;
import com.soltator.jsonModels.ActivityItem;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import database.DaoProvider;

/** The activities stored on the device and the views (such as the feed) that showed them. */
public class ActivityRepository {
    /** The stored activities that the view showed, up to limit of them. */
    public static List<Activity> loadViewedActivities(ViewToActivity.ViewType viewType, int limit) {
        QueryBuilder<Activity> builder = DaoProvider.getActivityDao().queryBuilder();
        builder.join(ActivityDao.Properties.Id, ViewToActivity.class, ViewToActivityDao.Properties.ActivityId)
                .where(ViewToActivityDao.Properties.View.eq(viewType.number()));
        return builder.limit(limit).list();
    }

    /** Stores the activities and marks them shown in the view. */
    public static void markViewed(List<ActivityItem> items, ViewToActivity.ViewType viewType) {
        for (ActivityItem item : items) {
            DaoProvider.getActivityDao().insertOrReplace(new Activity(item.id, null, null));
            DaoProvider.getViewToActivityDao().insert(new ViewToActivity(null, item.id, viewType.number()));
        }
    }

    /** Activity items of the stored activities: their ids and statistics. */
    public static List<ActivityItem> toActivityItems(List<Activity> activities) {
        List<ActivityItem> items = new ArrayList<>();
        for (Activity activity : activities) {
            ActivityItem item = new ActivityItem();
            item.id = activity.getId();
            item.statistics = activity.getActivityStatistics();
            items.add(item);
        }
        return items;
    }
}
