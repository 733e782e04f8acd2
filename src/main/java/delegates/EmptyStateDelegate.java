package delegates;

import adapters.CompositeAdapter;

/** The part of a detail page's list that shows the empty state. */
public class EmptyStateDelegate extends Delegate {
    public EmptyStateDelegate(CompositeAdapter parent) {
        super(parent);
    }
}
