package android.support.v4.media;

import android.text.TextUtils;

import com.soltator.databasemanager.vivinomodels.UserVintage;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

/** Shared helpers of the app: string builders, ordered single-row queries, corrections. */
public class QueryTextHelper {
    /** The first row of the query ordered by the properties, " DESC" or " ASC", at most limit rows read. */
    public static Object firstOrdered(QueryBuilder query, String order, Property[] properties, int limit) {
        (order.trim().equalsIgnoreCase("DESC") ? query.orderDesc(properties) : query.orderAsc(properties)).limit(limit);
        return query.list().isEmpty() ? null : query.list().get(0);
    }

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder joined(String text, String more) {
        return new StringBuilder(text).append(more);
    }

    /** True when the user's corrections give no vintage year, so the vintage's own year stands. */
    public static boolean hasNoCorrectedYear(UserVintage userVintage) {
        return TextUtils.isEmpty(userVintage.getLocal_corrections().getVintage_year());
    }
}
