package dm;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicBoolean;

import oq.CompositeAdapter;
import soltator.web.app.R;

/** The "show more" row under a section of more than three entries; gone once the section is expanded. */
public class ExpandItem extends CompositeAdapter.Item {
    public View.OnClickListener clickListener;
    /** Set while the row should be redrawn before the next expand. */
    public final AtomicBoolean pendingRefresh = new AtomicBoolean();

    public ExpandItem(CompositeAdapter parent) {
        super(parent);
    }

    /** Redraws the row at the index. */
    public void refresh(int index) {
        parent.notifyItemChanged(getPosition() + index);
    }

    @Override
    public int getChildCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        view.setText(R.string.show_more);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, int index) {
        holder.itemView.setOnClickListener(clickListener);
    }
}
