package util;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;

import database.DaoProvider;

/** What the signed-in user has done with a wine. */
public class VintageUtils {
    /** The user's wine is on the wishlist, or, failing it, any of the user's rows for the vintage is. */
    public static boolean isWishlisted(UserVintage userVintage, Vintage vintage) {
        if (userVintage != null && userVintage.getWishlisted_at() != null) {
            return true;
        }
        return vintage != null && DaoProvider.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.User_id.eq(CoreApplication.getCurrentUserId()),
                        UserVintageDao.Properties.Vintage_id.eq(vintage.getId()),
                        UserVintageDao.Properties.Wishlisted_at.isNotNull())
                .count() > 0;
    }
}
