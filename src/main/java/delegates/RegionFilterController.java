package delegates;

import adapters.CompositeAdapter;

/** The part of a detail page's list that shows the wines of the page's object. */
public class RegionFilterController extends Delegate {
    public RegionFilterController(CompositeAdapter parent) {
        super(parent);
    }
}
