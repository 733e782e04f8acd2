package delegates;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapters.CompositeAdapter;

/** The head of a detail page's list: the object's description, cut to a few lines unless expanded. */
public class HeaderDelegate extends Delegate {
    public boolean expanded;

    public HeaderDelegate(CompositeAdapter parent, boolean expanded) {
        super(parent);
        this.expanded = expanded;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        TextView text = holder.itemView.findViewById(android.R.id.text1);
        text.setMaxLines(expanded ? Integer.MAX_VALUE : 4);
        text.setOnClickListener(v -> {
            expanded = true;
            refresh();
        });
    }
}
