package app.auth;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens a web page in the browser from the given screen. */
public class WebLauncher {
    private final Context context;
    private String url;

    public WebLauncher(Context context) {
        this.context = context;
    }

    /** The page to open; the code passes no title, source or tracking options. */
    public void configure(String url, String title, String source, String screen, String campaign, String content) {
        this.url = url;
    }

    public void launch() {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
