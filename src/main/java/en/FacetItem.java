package en;

/** The facets of a wine search's filters that tell when they change. */
public enum FacetItem {
    SPECIAL
}
