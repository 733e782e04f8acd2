package search;

/** Watches a search box and tells its listener each query typed. */
public final class QueryWatcher {
    public interface Listener {
        void onSearchQuery(String query);
    }
}
