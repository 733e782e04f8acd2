/*
 * Finds the wine style the current user is running low on and shows it as a market band with an
 * "out" or "almost out" subtitle. loadItems runs a raw SQL query over the local vintage,
 * user-vintage and cellar-history tables and reads the single matching style. It stores that
 * style's name and current bottle count and passes its id to loadWineStyles. getSubtitle reads
 * cellarCount and wineStyleName, which loadItems sets, so it is only meaningful after a successful
 * load. When no style matches, the callback gets onError instead.
 */
package app.market.band;

import android.database.Cursor;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserCellarDao;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.soltator.marketsection.R;

import java.io.IOException;
import java.util.ArrayList;

import app.adapters.AdapterContext;
import analytics.Analytics.AnalyticsEvent;
import app.auth.ScreenName;
import callbacks.Callback;
import database.DaoProvider;
import tracking.ItemAction;

public class CellarBandSection extends BaseBandSection {

    /**
     * Summed cellar count of the chosen style from the last loadItems run.
     */
    public int cellarCount;

    public CellarBandSection(final AdapterContext adapterContext, final FragmentActivity fragmentActivity) {
        super(adapterContext, fragmentActivity, AnalyticsEvent.MARKET_ACTION_BAND);
    }

    @Override
    public ItemAction getType() {
        return ItemAction.CELLAR;
    }

    @Override
    public String getSubtitle(final String cardTypeName) {
        // Because of the HAVING clause, the loaded count is at most 2. A count of 0 picks the "you
        // are out" string and any other value picks "you are almost out", with the style name
        // filled in.
        return activity.getString(cellarCount == 0 ? R.string.you_are_out : R.string.you_are_almost_out, wineStyleName);
    }

    @Override
    public int getIconResId() {
        return R.drawable.list_img_cellar;
    }

    @Override
    public ScreenName getBandId() {
        return ScreenName.MARKET_CELLAR_BAND;
    }

    @Override
    public Long getCampaignId() {
        return null;
    }

    @Override
    public String getBandType() {
        return "Cellar Band";
    }

    @Override
    public void loadItems(final Callback callback) throws IOException
    {
        StringBuilder sql = new StringBuilder();
        // CURRENT holds one row per vintage the current user owns, with its cellar count. HISTORY
        // sums 'add' and 'consume' counts per vintage from USER_CELLAR and keeps the latest
        // created time. Rows are grouped by wine style and kept only when at most 2 bottles remain
        // but more than 3 were ever added. Example: 5 added with 1 left qualifies, while 3 added
        // with 0 left does not. Ties go to the most recently updated history, and LIMIT 1 returns
        // one style.
        sql.append("SELECT WS.").append(WineStyleDao.Properties.Id.columnName).append(", WS.").append
                (WineStyleDao.Properties.Name.columnName).append(", SUM(CURRENT.CELLAR_COUNT) current_cellar_count," +
                " SUM(HISTORY.added), MAX(HISTORY.LAST_UPDATED_AT) FROM ")
                .append("VINTAGE").append(" V JOIN(     SELECT V.").append(VintageDao.Properties.Id.columnName).append(", UV.")
                .append(UserVintageDao.Properties.Cellar_count.columnName).append("    FROM ")
                .append("USER_VINTAGE").append(" UV     JOIN ").append("VINTAGE").append(" V ON V.")
                .append(VintageDao.Properties.Id.columnName).append(" = UV.")
                .append(UserVintageDao.Properties.Vintage_id.columnName).append("    WHERE UV.").append(UserVintageDao.Properties
                .User_id.columnName).append(" = ").append(CoreApplication.getCurrentUserId())
                .append("    GROUP BY V.").append(VintageDao.Properties.Id.columnName).append(")  AS CURRENT ON V.")
                .append(VintageDao.Properties.Id.columnName).append(" = CURRENT.ID LEFT JOIN(    SELECT V.").append(VintageDao.Properties.Id.columnName)
                .append(", SUM(CASE WHEN CH.").append(UserCellarDao.Properties.Type.columnName).append(" = 'add' THEN count " +
                "ELSE 0 END) " +
                "added, SUM(CASE WHEN CH.").append(UserCellarDao.Properties.Type.columnName).append(" = 'consume' THEN count " +
                "ELSE 0 END) consumed, MAX(CH.")
                .append(UserCellarDao.Properties.Created_at.columnName)
                .append(") as LAST_UPDATED_AT" + "     FROM ").append("VINTAGE").append(" V    JOIN ")
                .append("USER_CELLAR").append(" CH ON CH.").append(UserCellarDao.Properties.Local_cellar_id.columnName)
                .append(" = V.").append(VintageDao.Properties.Id.columnName).append("    GROUP BY V.")
                .append(VintageDao.Properties.Id.columnName).append(") AS HISTORY ON V.")
                .append(VintageDao.Properties.Id.columnName).append(" = HISTORY.ID JOIN ").append("WINE").append(" W ON  W.")
                .append(WineDao.Properties.Id.columnName).append(" = V.").append(VintageDao.Properties.Wine_id.columnName)
                .append(" JOIN ").append("WINE_STYLE").append(" WS ON WS.")
                .append(WineStyleDao.Properties.Id.columnName).append(" = W.")
                .append(WineDao.Properties.Style_id.columnName).append(" GROUP BY WS.")
                .append(WineStyleDao.Properties.Id.columnName)
                .append(" HAVING SUM(CURRENT.CELLAR_COUNT) <= 2 AND SUM(HISTORY.added) > 3 ORDER BY " +
                "MAX(HISTORY.LAST_UPDATED_AT) DESC LIMIT 1");

        // Stays null when the query returns no row, which sends control to onError below.
        Long wineStyleId = null;
        Cursor cursor = DaoProvider.rawQuery(sql.toString());
        try
        {
            // With LIMIT 1 the loop body runs at most once.
            if (cursor.moveToFirst())
            {
                do
                {
                    wineStyleId = cursor.getLong(cursor.getColumnIndex(WineStyleDao.Properties.Id.columnName));
                    wineStyleName = cursor.getString(cursor.getColumnIndex(WineStyleDao.Properties.Name.columnName));
                    cellarCount = cursor.getInt(cursor.getColumnIndex("current_cellar_count"));
                } while (cursor.moveToNext());
            }
        }
        finally
        {
            // Closing in finally releases the cursor even if a column lookup throws.
            cursor.close();
        }

        if (wineStyleId != null)
        {
            ArrayList<Long> ids = new ArrayList<>(1);
            ids.add(wineStyleId);
            // Passes a one-element list with no ItemAction, unlike ExploreSomethingNewBand.
            loadWineStyles(callback, ids, null);
        }
        else
        {
            callback.onError();
        }
    }
}
