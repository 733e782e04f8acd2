package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.search.SourceSelectionListener;
import soltator.web.app.R;

/**
 * The friends finder's network pills (Facebook, Gmail, Twitter): the picked one shows selected;
 * tapping a pill picks its network, tapping the picked one again picks none.
 */
public class SourcePillsAdapter extends RecyclerView.Adapter<SourcePillsAdapter.PillHolder> {
    /** A network whose friends can be listed, with its label. */
    public enum Source2 {
        FACEBOOK(R.string.facebook),
        GOOGLE(R.string.gmail),
        TWITTER(R.string.twitter);

        public final int labelRes;

        Source2(int labelRes) {
            this.labelRes = labelRes;
        }
    }

    public final SourceSelectionListener listener;
    public Source2 selected;

    public SourcePillsAdapter(SourceSelectionListener listener) {
        this.listener = listener;
    }

    public static class PillHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public PillHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.source_pill);
        }
    }

    @Override
    public int getItemCount() {
        return Source2.values().length;
    }

    @Override
    public PillHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PillHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.source_pill_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PillHolder holder, int position) {
        final Source2 source = Source2.values()[position];
        holder.label.setText(source.labelRes);
        holder.label.setSelected(source == selected);
        holder.label.setOnClickListener(v -> listener.onSourceSelected(source == selected ? null : source));
    }
}
