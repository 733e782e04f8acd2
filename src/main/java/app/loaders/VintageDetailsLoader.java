/*
 * Builds a VintageSelection for one vintage from the local database in two queries: first the ids
 * of every stored wine of the winery, then the vintages of those wines. load() runs both queries
 * on the calling thread, and its only input is the three final fields fixed at construction.
 */
package app.loaders;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import app.models.VintageSelection;
import database.DaoProvider;

/**
 * The wine page's match information: the stored vintages of the vintage's winery, without the
 * vintage itself when excludeSelf is set; null when the winery has no stored wine.
 */
public class VintageDetailsLoader {
    public final long vintageId;
    public final long wineryId;
    public final boolean excludeSelf;

    public VintageDetailsLoader(long vintageId, long wineryId, boolean excludeSelf) {
        this.vintageId = vintageId;
        this.wineryId = wineryId;
        this.excludeSelf = excludeSelf;
    }

    public VintageSelection load() {
        // Collected wine ids feed one IN filter; e.g. winery wines 3 and 7 give Wine_id IN (3, 7).
        List<Long> wineIds = new ArrayList<>();
        for (Wine wine : DaoProvider.getDaoSession().getWineDao().queryBuilder().where(WineDao.Properties.Winery_id.eq(wineryId)).list()) {
            wineIds.add(wine.getId());
        }
        // Returning here means the IN filter below is never built from an empty id list.
        if (wineIds.isEmpty()) {
            return null;
        }
        QueryBuilder<Vintage> query = DaoProvider.getVintageDao().queryBuilder().where(VintageDao.Properties.Wine_id.in(wineIds));
        if (excludeSelf) {
            query.where(VintageDao.Properties.Id.notEq(vintageId));
        }
        VintageSelection selection = new VintageSelection(vintageId);
        selection.id = vintageId;
        selection.vintages = query.list();
        return selection;
    }
}
