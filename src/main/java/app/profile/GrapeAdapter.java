package app.profile;

import android.content.Context;

/** A list of grapes; a tap opens the grape's page. */
public class GrapeAdapter {
    public final Context context;

    public GrapeAdapter(Context context) {
        this.context = context;
    }
}
