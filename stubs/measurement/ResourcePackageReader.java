package measurement;

import android.content.Context;

/** Stand-in for Google measurement's reader of the package that holds the app's resources (measurement is not rebuilt). */
public final class ResourcePackageReader {
    private ResourcePackageReader() {
    }

    public static String read(Context context) {
        return context.getPackageName();
    }
}
