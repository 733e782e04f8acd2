/*
 * Specializes the history tabs for wine styles, mapping each tab to localized title and subtitle
 * strings from the activity's base context. Its static hasRankedStyles query runs against the
 * local database for the current user and decides, inside reloadTabs, whether the achievements tab
 * appears.
 */
package app.history;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import app.merchandising.StyleRepository;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.R;

import database.DaoProvider;

public class StyleTabsAdapter extends ObjectTabsAdapter {

    public final Context context;

    public StyleTabsAdapter(FragmentActivity f) {
        super(f, ObjectTypeId.STYLE);
        context = f.getBaseContext();
    }

    public static boolean hasRankedStyles() {
        long user_id = CoreApplication.getCurrentUserId();
        SQLiteDatabase db = DaoProvider.getDaoSession().sqliteDatabase;
        // The LEFT JOIN keeps styles with no ranking row; their rank is null, so they count only
        // through the UWS.LEVEL_ID = 4 clause.
        String query = "SELECT count(*) FROM USER_WINE_STYLE UWS JOIN WINE_STYLE WS " +
                "ON WS.ID = UWS.STYLE_ID " +
                "LEFT JOIN RANKING R ON UWS.RANKING_COUNTRY_ID = R._id " +
                "WHERE (R.CURRENT_RANK <= 10" +
                " OR UWS.LEVEL_ID = 4)" +
                " AND UWS.USER_ID = " + user_id;
        // longForQuery reads the single count from the first row; any matching row for the current
        // user makes the result true.
        long numOfTopTen = DatabaseUtils.longForQuery(db, query, null);
        return numOfTopTen > 0;
    }

    @Override
    public String getTitle(Tab tab) {
        switch (tab) {
            case ACHIEVEMENTS:
                return context.getString(R.string.your_achievements);
            case TRIED:
                return context.getString(R.string.styles_you_tried);
            case LIKE:
                return context.getString(R.string.styles_you_like);
            default:
                return context.getString(R.string.not_for_you);
        }
    }

    @Override
    public String getSubtitle(Tab tab) {
        switch (tab) {
            case ACHIEVEMENTS:
                return context.getString(R.string.your_achievements_sub);
            case TRIED:
                // The pair from StyleRepository fills the two format arguments of
                // styles_you_tried_sub, first then second, and it is queried again on every call.
                Pair<Integer, Integer> p = StyleRepository.getTriedStyles(CoreApplication.getCurrentUserId());
                return context.getString(R.string.styles_you_tried_sub, p.first, p.second);
            case LIKE:
                return context.getString(R.string.you_like_sub);
            default:
                return context.getString(R.string.styles_not_for_you_sub);
        }
    }
}
