package app.auth;

import java.util.Date;

import android.net.Uri;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;

import database.DaoProvider;

/** The stored user vintages: finding, making and saving the signed-in user's rows. */
public final class PreferenceStore {
    private PreferenceStore() {}

    /** Stores a user vintage the backend sent, with its vintage, under its backend id. */
    public static void saveUserVintage(UserVintageBackend backend, boolean wineReviewed) {
        if (backend == null) return;
        if (backend.vintage != null) VintageStore.saveVintage(backend.vintage, wineReviewed);
        UserVintage row = DaoProvider.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.Id.eq(backend.id)).limit(1).unique();
        if (row == null) {
            row = new UserVintage();
            row.setId(backend.id);
            row.setUser_id(CoreApplication.getCurrentUserId());
            row.setCreated_at(new Date());
        }
        if (backend.vintage != null) row.setVintage_id(backend.vintage.id);
        DaoProvider.getUserVintageDao().insertOrReplace(row);
    }

    /** Stores a wine of a user's list, with its vintage, as a user vintage the backend sent. */
    public static void storeUserVintage(UserVintageUnifiedBackend unified) {
        UserVintageBackend backend = new UserVintageBackend();
        backend.id = unified.getId();
        backend.image = unified.image;
        backend.vintage = unified.vintage;
        saveUserVintage(backend, unified.review != null);
    }

    /**
     * The user's wine a screen was opened for: LOCAL_USER_VINTAGE_ID, else the one of the label scan
     * (local_label_id), else the user's row for VINTAGE_ID (stored when new); null with none of them.
     */
    public static UserVintage userVintageFor(android.content.Intent intent) {
        if (intent.hasExtra("LOCAL_USER_VINTAGE_ID")) return DaoProvider.getUserVintageDao().load(intent.getLongExtra("LOCAL_USER_VINTAGE_ID", 0));
        UserVintage scanned = !intent.hasExtra("local_label_id") ? null : DaoProvider.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.User_id.eq(CoreApplication.getCurrentUserId()),
                        UserVintageDao.Properties.Local_label_id.eq(intent.getLongExtra("local_label_id", 0))).limit(1).unique();
        if (scanned != null) return scanned;
        return intent.hasExtra("VINTAGE_ID") ? userVintageForVintage(intent.getLongExtra("VINTAGE_ID", 0)) : null;
    }

    /** The signed-in user's row for a vintage; a new one is stored when there is none. */
    public static UserVintage userVintageForVintage(long vintageId) {
        UserVintage row = DaoProvider.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.User_id.eq(CoreApplication.getCurrentUserId()),
                        UserVintageDao.Properties.Vintage_id.eq(vintageId), UserVintageDao.Properties.Local_label_id.isNull())
                .limit(1).unique();
        return row != null ? row : newRow(vintageId, null);
    }

    /** The signed-in user's row for a vintage, or null: whether the vintage is in the user's collection. */
    public static UserVintage getCollectionState(Long vintageId) {
        return DaoProvider.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.User_id.eq(CoreApplication.getCurrentUserId()), UserVintageDao.Properties.Vintage_id.eq(vintageId))
                .limit(1).unique();
    }

    /** The signed-in user's row for a label scan; a new one for the vintage is stored when there is none. */
    public static UserVintage userVintageForLabelScan(LabelScan scan, Long vintageId) {
        UserVintage row = DaoProvider.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.User_id.eq(CoreApplication.getCurrentUserId()),
                        UserVintageDao.Properties.Local_label_id.eq(scan.getLocal_id()))
                .limit(1).unique();
        if (row == null) return newRow(vintageId, scan.getLocal_id());
        row.setVintage_id(vintageId);
        row.update();
        return row;
    }

    /** The address of the user vintage's label picture; null without one. */
    public static Uri getVintageImageUrl(UserVintage userVintage) {
        return VintageStore.getWineLabelUri(userVintage.getLocal_vintage());
    }

    /** The user's own photo of the wine (their label scan), else the vintage's label picture; null without either. */
    public static Uri getUserImageUri(UserVintage userVintage) {
        Long imageId = userVintage.getLabelScan() != null ? userVintage.getLabelScan().getImage_id() : null;
        Uri uri = imageId != null ? VintageStore.getImageUri(DaoProvider.getDaoSession().getWineImageDao().load(imageId)) : null;
        return uri != null ? uri : getVintageImageUrl(userVintage);
    }

    /** How many wines a user has rated, from their stored rows. */
    /** The web page of the user vintage's wine, as the Facebook share links it. */
    public static String getShareUrl(UserVintage userVintage) {
        return "http://www.wineapp.example/wines/" + userVintage.getVintage_id();
    }

    public static int getRatingsCount(long userId) {
        return (int) DaoProvider.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.User_id.eq(userId), UserVintageDao.Properties.Review_id.isNotNull())
                .count();
    }

    private static UserVintage newRow(Long vintageId, Long localLabelId) {
        UserVintage row = new UserVintage();
        row.setUser_id(CoreApplication.getCurrentUserId());
        row.setVintage_id(vintageId);
        row.setLocal_label_id(localLabelId);
        row.setCreated_at(new Date());
        DaoProvider.getUserVintageDao().insert(row);
        return row;
    }
}
