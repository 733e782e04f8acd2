package app.sql;

import android.content.Context;
import android.content.Intent;

/** Opens one of the app's screens by its class name. */
public class SqlFragments {
    public static void openActivity(Context context, String className) {
        context.startActivity(new Intent().setClassName(context, className));
    }
}
