package delegates;

import androidx.fragment.app.FragmentActivity;

import adapters.CompositeAdapter;
import ui.PlaceholderDrawables;

/**
 * The "loading" line of a detail page while its content is on its way; then the wines that the
 * page's explore search found (DispatchRunnable kind 11).
 */
public class LoadingDelegate extends Delegate {
    public final FragmentActivity activity;
    /** What the page is about, as tracking names it. */
    public String objectTypeName;
    /** The wines found, as a carousel. */
    public PlaceholderDrawables adapter;

    public LoadingDelegate(FragmentActivity activity, CompositeAdapter parent) {
        super(parent);
        this.activity = activity;
    }

    /** Lists every wine found, once there are enough of them. */
    public void showViewAll() {
        setItems(adapter.getItems());
    }
}
