/*
 * On each page selection, sends a wine-style switch analytics event carrying the current user's
 * ratings count for the vintage's wine style and the stored occurrence count of that event. The
 * ratings count comes from the local UserWineStyle table, and the occurrence count from the
 * key-value storage reached through a Hilt entry point.
 */
package app.vintage.cards;

import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import analytics.Analytics;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import database.DaoProvider;
import app.di.AppEntryPoint;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class WineStylePageListener implements ViewPager.OnPageChangeListener {

    public final WineStyleAdapter section;

    public WineStylePageListener(WineStyleAdapter section) {
        this.section = section;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        Long style_id = null;
        int rating_sum = 0;
        long userId = CoreApplication.getCurrentUserId();
        // Without a local wine or a style id the query is skipped and rating_sum stays 0.
        if (this.section.vintage.getLocal_wine() != null) {
            style_id = this.section.vintage.getLocal_wine().getStyle_id();
        }
        if (style_id != null) {
            QueryBuilder queryBuilder2 = DaoProvider.getUserWineStyleDao().queryBuilder();
            queryBuilder2.where(UserWineStyleDao.Properties.User_id.eq(Long.valueOf(userId)), UserWineStyleDao.Properties.Style_id.eq(style_id));
            // At most one row is read; a missing row also leaves rating_sum at 0.
            queryBuilder2.limit(1);
            UserWineStyle window = (UserWineStyle) queryBuilder2.unique();
            if (window != null) {
                rating_sum = window.getRatings_count();
            }
        }
        Integer count = dagger.hilt.EntryPoints.get(CoreApplication.instance, AppEntryPoint.class).keyValueStorage().getCount(Analytics.AnalyticsEvent.WINE_STYLE_SWITCH_INTERESTING_FACTS);
        // Tracking errors are caught and logged so a failed event does not break page switching.
        try {
            Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_STYLE_SWITCH_INTERESTING_FACTS, "winestyle", "", "winestyle_ratings", rating_sum, "parent","winepage", "Event occurences", count);
        } catch (Exception e) {
            Log.e("b1", "error", e);
        }
    }

}
