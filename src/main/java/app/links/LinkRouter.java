package app.links;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import app.auth.WebLauncher;
import config.ApiConfig;

/**
 * The help center's router. The help center SDK can't be had, so its pages are the backend's
 * help pages ("help/..."), opened in the browser: the support contact, an article, or a section.
 */
public final class LinkRouter {
    /** The help center paths opened so far, newest last. */
    public static final List<String> paths = new ArrayList<>();

    private LinkRouter() {
    }

    /** Hands the activity to the handler, which opens the given path (the support contact when null). */
    public static void open(String path, android.app.Activity activity, LinkHandler handler) {
        handler.open(activity, path);
    }

    /** Runs a help center request (an ActivityTask or a PickerRequest) on the main thread. */
    public static void post(Runnable request) {
        new Handler(Looper.getMainLooper()).post(request);
    }

    /** Opens the help center page at path in the browser. */
    public static void openPage(Context context, String path) {
        paths.add(path);
        WebLauncher launcher = new WebLauncher(context);
        launcher.configure(ApiConfig.getBaseUrl() + "/help/" + path, null, null, null, null, null);
        launcher.launch();
    }
}
