/*
 * Looks up the locally stored vintage for a vintage object from the backend. The DAO is either
 * passed in or taken from a session, and every overload ends in the single load call.
 */
package app.perf;

import com.soltator.databasemanager.vivinomodels.DaoSession;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.restmanager.vivinomodels.VintageBackend;

/** Finds the stored vintage of a vintage the backend sent; null when it is not stored. */
public final class VintageDaoLookup {
    /**
     * Only static helpers; no instances are made.
     */
    private VintageDaoLookup() {
    }

    public static Vintage find(VintageBackend backend, VintageDao vintageDao) {
        // Loads by primary key, using the backend's id as that key.
        return vintageDao.load(backend.id);
    }

    public static Vintage find(VintageBackend backend, DaoSession daoSession) {
        return find(backend, daoSession.getVintageDao());
    }

    /**
     * The findVintage overloads only forward to find with the same arguments.
     */
    public static Vintage findVintage(VintageBackend backend, VintageDao vintageDao) {
        return find(backend, vintageDao);
    }

    public static Vintage findVintage(VintageBackend backend, DaoSession daoSession) {
        return find(backend, daoSession);
    }
}
