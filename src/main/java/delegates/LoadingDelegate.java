package delegates;

import android.app.Activity;

import adapters.CompositeAdapter;

/** The "loading" line of a detail page while its content is on its way. */
public class LoadingDelegate extends Delegate {
    public final Activity activity;

    public LoadingDelegate(Activity activity, CompositeAdapter parent) {
        super(parent);
        this.activity = activity;
    }
}
