package app.auth;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** Joins list values with commas for SQL IN lists and query parameters. */
public final class ListJoiner {
    private ListJoiner() {
    }

    public static String joinWithoutNulls(List<?> values) {
        List<Object> kept = new ArrayList<>();
        for (Object value : values) {
            if (value != null) {
                kept.add(value);
            }
        }
        return TextUtils.join(",", kept);
    }
}
