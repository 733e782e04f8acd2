package app.profile;

import com.soltator.fragments.SearchAllSoltatorFragment;

/**
 * Receives the search-all fragment once it is ready.
 */
public interface SearchAllCallback {
    void onSearchAllReady(SearchAllSoltatorFragment fragment);
}
