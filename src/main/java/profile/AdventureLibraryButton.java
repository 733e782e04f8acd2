package profile;

import android.content.Context;

/** The profile's button to the wine adventure library. */
public class AdventureLibraryButton {
    public final Context context;

    public AdventureLibraryButton(Context context) {
        this.context = context;
    }
}
