package delegates;

import adapters.CompositeAdapter;

/** The part of a detail page's list that shows the page's title card. */
public class RegionCard extends Delegate {
    public RegionCard(CompositeAdapter parent) {
        super(parent);
    }
}
