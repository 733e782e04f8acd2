/*
 * Opens the support case form through an ACTION_VIEW intent once a deferred task delivers the
 * session. It starts from the session's configured URL, adds the case type as the "case" parameter
 * and one query parameter per prefilled field, and then starts the view.
 */
package support;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.Map;

import async.DeferredTask;
import session.Session;

/** Once a support session is open, shows its case form: the support site with the case type and the prefilled fields. */
public class SupportCallbacks implements DeferredTask.Listener<Session> {
    public final Activity activity;
    public final int kind;

    public SupportCallbacks(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResult(Session session) {
        // Nothing opens without a session or its configuration, or when the activity is finishing,
        // so a late result never starts a screen from a closing one.
        if (session == null || session.config == null || activity.isFinishing()) {
            return;
        }
        Uri.Builder uri = Uri.parse(session.config.url).buildUpon().appendQueryParameter("case", session.config.caseType);
        if (session.config.fields != null) {
            // Fields are added in the field map's insertion order, and the builder encodes each
            // name and value for the query.
            for (Map.Entry<String, String> field : session.config.fields.values.entrySet()) {
                uri.appendQueryParameter(field.getKey(), field.getValue());
            }
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri.build()));
    }
}
