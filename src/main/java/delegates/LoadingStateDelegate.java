package delegates;

import adapters.CompositeAdapter;

/** The part of a detail page's list that shows the loading state. */
public class LoadingStateDelegate extends Delegate {
    public LoadingStateDelegate(CompositeAdapter parent) {
        super(parent);
    }
}
