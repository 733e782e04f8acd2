/*
 * Keeps the chosen sort order in sortData and shares it with the host activity on attach. On each
 * tap of the sort text, it builds a fresh popup listing every order, and the popup's clicks go to
 * a CallbackDispatcher made with this fragment and 0.
 */
package app.history;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;

import com.soltator.activities.ExploreResultsActivity;
import com.soltator.models.ExploreResultsSortData;

import app.callbacks2.CallbackDispatcher;
import soltator.web.app.R;

/**
 * The explore results' sort bar: its text names the sort order; a tap offers the orders, and the one
 * picked (CallbackDispatcher's menu click) reloads the results of its screen in that order.
 */
public class ExploreResultsFragment extends Fragment {
    /** The bar's views. */
    public static final class Binding {
        public final TextView sortText;

        Binding(View root) {
            sortText = root.findViewById(R.id.sort_text);
        }
    }

    /**
     * Starts at RATING until another order is assigned to this field.
     */
    public ExploreResultsSortData sortData = ExploreResultsSortData.RATING;
    public Binding binding;
    public Activity parentActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be an ExploreResultsActivity, or the casts throw ClassCastException;
        // the activity's lambda reads the field on each call, so it gets the current sortData.
        parentActivity = (Activity) context;
        ((ExploreResultsActivity) context).sortChoice = () -> sortData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_explore_results_sort, container, false);
        binding = new Binding(root);
        binding.sortText.setText(sortData.getSortByText());
        binding.sortText.setOnClickListener(view -> {
            PopupMenu menu = new PopupMenu(view.getContext(), view);
            for (ExploreResultsSortData data : ExploreResultsSortData.values()) {
                // Each order becomes one item in group 0, keyed by its menuItemId and titled by
                // its textRes.
                menu.getMenu().add(0, data.menuItemId, 0, data.textRes);
            }
            menu.setOnMenuItemClickListener(new CallbackDispatcher(this, 0));
            menu.show();
        });
        return root;
    }
}
