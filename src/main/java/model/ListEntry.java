package model;

/** One row of a list of plain entries: the value it stands for. */
public class ListEntry {
    public final String value;

    public ListEntry(String value) {
        this.value = value;
    }
}
