package delegates;

import adapters.CompositeAdapter;

/** The part of a detail page's list that shows spacing or a divider. */
public class SpacerDelegate extends Delegate {
    public SpacerDelegate(CompositeAdapter parent) {
        super(parent);
    }
}
