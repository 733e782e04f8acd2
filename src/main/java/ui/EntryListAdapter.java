package ui;

/** A list of plain entries that is told which entry was clicked. */
public interface EntryListAdapter {
    void onEntryClicked(String value, int position);
}
