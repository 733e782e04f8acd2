/*
 * Shows each answer option's text in its own row. A tap on the row is handed, together with this
 * adapter and the row holder, to DispatchingClickListener case 3, and the listener passed in is
 * kept alongside the options.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.models.AnswerOption;

import java.util.List;

import app.callbacks.DispatchingClickListener;
import soltator.web.app.R;

/** A takeover survey's answers; a tap on one shows its message (DispatchingClickListener case 3). */
public class SurveyAdapter extends RecyclerView.Adapter<SurveyAdapter.OptionViewHolder> {
    /** What hears the answers: the survey's page, through the callback adapter that holds it. */
    public interface SurveyListener {
    }

    /**
     * The list is stored by reference, and the row count and texts follow it, so any change needs
     * an adapter notification.
     */
    public final List<AnswerOption> options;
    public final SurveyListener listener;

    public SurveyAdapter(List<AnswerOption> options, SurveyListener listener) {
        this.options = options;
        this.listener = listener;
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_survey_option, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        // Both the text and the click listener are reset here, so a recycled holder keeps nothing
        // from its earlier answer.
        holder.text.setText(options.get(position).option);
        // Passing the holder rather than a position keeps the listener from fixing a position that
        // may later move.
        holder.itemView.setOnClickListener(new DispatchingClickListener(this, holder, 3));
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public static class OptionViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public OptionViewHolder(View itemView) {
            super(itemView);
            // The text view is found once per holder, so binding does no view search.
            text = itemView.findViewById(R.id.survey_option_text);
        }
    }
}
