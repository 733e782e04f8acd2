package delegates;

import adapters.CompositeAdapter;

/** The part of a detail page's list that shows facts about the page's object. */
public class InfoDelegate extends Delegate {
    public InfoDelegate(CompositeAdapter parent) {
        super(parent);
    }
}
