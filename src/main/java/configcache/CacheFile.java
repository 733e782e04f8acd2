package configcache;

import android.content.Context;

/** A configuration stored in a file of the app. */
public class CacheFile {
    public final Context context;
    public final String fileName;

    public CacheFile(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }
}
