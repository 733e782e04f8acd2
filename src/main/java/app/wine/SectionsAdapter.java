package app.wine;

import java.util.ArrayList;
import java.util.List;

/** The state of the wine page's cards that outlives a bind (WineDetailActivity.sectionsAdapter). */
public class SectionsAdapter {
    public final TasteSection tasteSection = new TasteSection();

    /**
     * The taste card: its rows, the row picked, and whether the card was scrolled into view
     * (l3.l_2 kind 5 then clears its rows and binds the vintage again, once).
     */
    public static class TasteSection {
        public boolean shown;
        public final List<Object> items = new ArrayList<>();
        public Object selected;
    }
}
