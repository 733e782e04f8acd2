package app.search;

/** Hears the people search's text as it is typed. */
public interface SearchQueryListener {
    void onQueryTextChange(String query);
}
