/*
 * Shows each integer option as a radio button labelled with its number and checks the one equal to
 * selected. Clicks are handled by ActionClickListener2, which gets this adapter, the holder and
 * the code 21.
 */
package settings;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ui.ActionClickListener2;

/**
 * A single-choice list of numbered options, one radio button a row; the context is told of a new
 * choice as an options.OptionListener.
 */
public class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.OptionViewHolder> {
    public final Context context;
    public final List<Integer> options;
    /**
     * Holds the chosen option's value, not its position; onBindViewHolder matches it against
     * options by value.
     */
    public int selected;

    public OptionsAdapter(Context context, List<Integer> options, int selected) {
        this.context = context;
        this.options = options;
        this.selected = selected;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OptionViewHolder holder = new OptionViewHolder(new RadioButton(parent.getContext()));
        // The listener is set once, when the holder is made, and gets the holder instead of a
        // position.
        holder.radioButton.setOnClickListener(new ActionClickListener2(this, holder, 21));
        return holder;
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        holder.radioButton.setText(String.valueOf(options.get(position)));
        // The Integer is unboxed for ==, so values compare by number: options [6, 12] with
        // selected 12 check the second row.
        holder.radioButton.setChecked(options.get(position) == selected);
    }

    public static class OptionViewHolder extends RecyclerView.ViewHolder {
        public final RadioButton radioButton;

        public OptionViewHolder(RadioButton radioButton) {
            super(radioButton);
            this.radioButton = radioButton;
        }
    }
}
