package facets;

/** One facet of a search filter, shown as a tab: its name and whether it is chosen. */
public class FacetItem {
    public final String name;
    public boolean selected;

    public FacetItem(String name) {
        this.name = name;
    }
}
