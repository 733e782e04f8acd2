package explore;

import java.util.ArrayList;
import java.util.List;

import results.ResultsView;

/** Passes explore's typed search to the screen that shows the results; holds the rows still to show. */
public class ExploreSearchController {
    public final ResultsView resultsView;
    public final List<Object> pendingItems = new ArrayList<>();

    public ExploreSearchController(ResultsView resultsView) {
        this.resultsView = resultsView;
    }
}
