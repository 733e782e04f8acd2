package tabs;

/** A page of the search screen's tabs (all wines, my wines, people), as the tabs' adapter hands it out. */
public interface TabFragment {
}
