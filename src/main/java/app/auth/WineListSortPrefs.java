/*
 * Reads a saved sort type, stored as a SectionType ordinal under "wine_list_sort_type" joined with
 * postFix, falling back to LATEST_WINES. Reordering SectionType would change what the stored
 * values mean.
 */
package app.auth;

import com.soltator.CoreApplication;

import a2.SqlBuilderUtil;
import section.SectionType;

public class WineListSortPrefs {
    public static int getSortType(String postFix) {
        int def = SectionType.LATEST_WINES.ordinal();
        return CoreApplication.instance.getPreferences().getInt(SqlBuilderUtil.concat("wine_list_sort_type", postFix), def);
    }
}
