package android.support.v4.media;

import android.text.TextUtils;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

/** Shared helpers of the app: string joins, vintage conditions, corrections. */
public class VintageQueryHelper {
    public static String concat(String text, String more, String last) {
        return text + more + last;
    }

    public static WhereCondition vintageIs(Vintage vintage, Property vintageIdProperty) {
        return vintageIdProperty.eq(vintage.getId());
    }

    /** True when the user's corrections name no winery, so they can't stand for the wine. */
    public static boolean hasNoCorrectedWinery(UserVintage userVintage) {
        return TextUtils.isEmpty(userVintage.getLocal_corrections().getWinery_name());
    }
}
