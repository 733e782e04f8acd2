/*
 * A section of at most one row, a progress spinner. show and hide set the selected flag, so the
 * row exists only while the tab is selected, and each call redraws the whole parent list.
 */
package search.users;

import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import adapters.AdapterHost;

/** The loading row of the find friends list, shown while its requests run. */
public class OrdersTab extends FragmentAdapter {
    public OrdersTab(AdapterHost parent, FragmentActivity activity, boolean selected) {
        super(parent, activity, selected);
    }

    public void show() {
        select();
    }

    public void hide() {
        deselect();
    }

    @Override
    public int getItemCount() {
        // A hidden tab reports zero rows, so the spinner takes no place in the parent list.
        return selected ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(new ProgressBar(parent.getContext())) { };
    }
}
