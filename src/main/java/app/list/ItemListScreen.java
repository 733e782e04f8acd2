package app.list;

import androidx.recyclerview.widget.ListAdapter;

/** A screen that lists items through a list adapter. */
public class ItemListScreen {
    public ListAdapter adapter;
}
