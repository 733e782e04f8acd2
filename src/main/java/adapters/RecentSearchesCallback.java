package adapters;

/** Runs the recent search tapped in the explorer. */
public class RecentSearchesCallback implements RecentSearchesAdapter.SearchClickListener {
    public final WineExplorerAdapter adapter;

    public RecentSearchesCallback(WineExplorerAdapter adapter) {
        this.adapter = adapter;
    }
}
