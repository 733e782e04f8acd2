package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** The app's click dispatcher (target, holder, text, kind). */
public final class WebsiteClickListener implements View.OnClickListener {
    private final Object target, holder;
    private final String text;
    private final int kind;

    public WebsiteClickListener(Object target, Object holder, String text, int kind) {
        this.target = target;
        this.holder = holder;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 5:
                // A profile's website opens in the browser; an address without a scheme is taken as http.
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(text.contains("://") ? text : "http://" + text)));
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
