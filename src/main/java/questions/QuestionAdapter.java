/*
 * Shows a question and its tip as a single two-line row, so a CompositeAdapter can place it beside
 * other sections. The item count is fixed at one, so the row is shown even when the question or
 * tip is empty.
 */
package questions;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapters.CompositeAdapter;

/** One row of a composite list: a question and its tip. */
public class QuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final CompositeAdapter parent;
    public final String question;
    public final String tip;

    public QuestionAdapter(CompositeAdapter parent, String question, String tip) {
        this.parent = parent;
        this.question = question;
        this.tip = tip;
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row, so onBindViewHolder only ever gets position 0 and sets
        // both texts without reading it.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        // The platform's two-line layout provides text1 and text2, which onBindViewHolder fills.
        // The anonymous subclass is needed because ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(group.getContext()).inflate(android.R.layout.simple_list_item_2, group, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(question);
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(tip);
    }
}
