/*
 * Declares one callback that receives a SearchAllSoltatorFragment2.
 */
package app.profile;

public interface SearchAllCallback {
    void onSearchAllReady(SearchAllSoltatorFragment2 fragment);
}
