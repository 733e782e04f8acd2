package ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.auth.AppFlags;

/**
 * The onboarding sheet's rows: each step of the level, checked once the user has done it.
 * app.profile.UpdateTask swaps in new items and dispatches the difference.
 */
public class OnboardingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Item> items = new ArrayList<>();

    /** A step as it was when the row was built. */
    public static class Item {
        public final AppFlags.OnboardingStep step;
        public final boolean completed;

        public Item(AppFlags.OnboardingStep step) {
            this.step = step;
            this.completed = step.isCompleted();
        }
    }

    public static List<Item> itemsOf(AppFlags.UserLevel level) {
        List<Item> items = new ArrayList<>();
        for (AppFlags.OnboardingStep step : AppFlags.OnboardingStep.getSteps(level)) {
            items.add(new Item(step));
        }
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Item item = items.get(position);
        CheckedTextView row = (CheckedTextView) holder.itemView;
        // The step's name, as words: SCAN_LABEL shows "Scan label".
        String words = item.step.name().replace('_', ' ').toLowerCase(Locale.ROOT);
        row.setText(Character.toUpperCase(words.charAt(0)) + words.substring(1));
        row.setChecked(item.completed);
    }
}
