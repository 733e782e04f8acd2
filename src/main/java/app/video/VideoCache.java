package app.video;

import android.content.Context;

import java.io.File;

/** The app's downloaded videos, one file each in the cache folder "videos", named by the video's address. */
public class VideoCache {
    private static VideoCache instance;
    public final File directory;

    public VideoCache(File directory) {
        this.directory = directory;
    }

    public static synchronized VideoCache getInstance(Context context) {
        if (instance == null) {
            instance = new VideoCache(new File(context.getCacheDir(), "videos"));
        }
        return instance;
    }

    /** The file where the video at url is kept. */
    public File fileFor(String url) {
        return new File(directory, Integer.toHexString(url.hashCode()));
    }

    /** The cached copy's path where the video is kept, else the address itself, played from the network. */
    public String getCachedUrl(String url) {
        File file = fileFor(url);
        return file.isFile() ? file.getAbsolutePath() : url;
    }
}
