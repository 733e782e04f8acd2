/*
 * Forwards the whole text of the box after every edit, including deletions down to an empty
 * string. The two earlier callbacks do nothing.
 */
package search;

import android.text.Editable;
import android.text.TextWatcher;

/** Watches a search box and tells its listener each query typed. */
public final class QueryWatcher implements TextWatcher {
    public interface Listener {
        void onSearchQuery(String query);
    }

    public final Listener listener;

    public QueryWatcher(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs once per edit, so each keystroke reaches the listener with no debouncing here.
        listener.onSearchQuery(s.toString());
    }
}
