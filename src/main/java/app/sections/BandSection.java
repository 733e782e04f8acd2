package app.sections;

import androidx.recyclerview.widget.RecyclerView;

/** A band of a wine club screen, refreshed through its adapter when its data changes. */
public class BandSection {
    public RecyclerView.Adapter<?> adapter;
}
