package delegates;

import adapters.CompositeAdapter;

/** The part of a detail page's list that shows reviews. */
public class ReviewDelegate extends Delegate {
    public ReviewDelegate(CompositeAdapter parent) {
        super(parent);
    }
}
