package app.search;

import ui.SourcePillsAdapter;

/** Hears which network's friends are picked in the pills; null when none is. */
public interface SourceSelectionListener {
    void onSourceSelected(SourcePillsAdapter.Source2 source);
}
