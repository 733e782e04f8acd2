package delegates;

import adapters.CompositeAdapter;

/** The part of a detail page's list that shows a section title. */
public class SectionDelegate extends Delegate {
    public SectionDelegate(CompositeAdapter parent) {
        super(parent);
    }
}
