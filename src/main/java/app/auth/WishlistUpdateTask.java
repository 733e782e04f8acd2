/*
 * Finds the current user's row for the vintage, or starts one, sets or clears its wishlist time
 * and writes the row back.
 */
package app.auth;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.Date;

import database.DaoProvider;

/** Puts a vintage on the signed-in user's wishlist, or takes a stored wine off it, in the local database. */
public class WishlistUpdateTask {
    private final UserVintage userVintage;
    private final Vintage vintage;
    private final boolean add;

    /**
     * The row is updated as given, and add is false, so this path only takes it off the wishlist.
     */
    public WishlistUpdateTask(UserVintage userVintage) {
        this.userVintage = userVintage;
        this.vintage = null;
        this.add = false;
    }

    public WishlistUpdateTask(Vintage vintage, Long wishlistId, boolean add) {
        this.userVintage = null;
        this.vintage = vintage;
        this.add = add;
    }

    /** A vintage the backend sent is stored first. */
    public WishlistUpdateTask(VintageBackend vintage, Long wishlistId, boolean add) {
        this(VintageStore.saveVintage(vintage, false), wishlistId, add);
    }

    public void execute() {
        UserVintage row = userVintage;
        if (row == null) {
            // Matches both user and vintage; limit(1) keeps unique() to one row or null.
            row = DaoProvider.getUserVintageDao().queryBuilder().where(UserVintageDao.Properties.User_id.eq(CoreApplication.getCurrentUserId()),
                    UserVintageDao.Properties.Vintage_id.eq(vintage.getId())).limit(1).unique();
        }
        if (row == null) {
            row = new UserVintage();
            row.setUser_id(CoreApplication.getCurrentUserId());
            row.setVintage_id(vintage.getId());
        }
        // The wishlist state is this time alone: null takes the vintage off while keeping the row.
        row.setWishlisted_at(add ? new Date() : null);
        // Replaces a found row by its key or inserts the new one.
        DaoProvider.getUserVintageDao().insertOrReplace(row);
    }
}
