package ui;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Corrections;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ActionClickListener;
import app.callbacks.DispatchingClickListener;
import app.ui.ItemClickListener;
import soltator.web.app.R;

/**
 * One of the user's wine lists (ratings, wishlist, cellar), named listName: a wine row for each
 * user vintage. The search box's text (query) filters the rows by wine name through wineFilter. A
 * row's menu (ActionClickListener kind 4), its review (DispatchingClickListener kind 5) and its
 * cellar count (ItemClickListener kind 5) act on its user vintage.
 */
public class WineListAdapter extends RecyclerView.Adapter<WineListItem> {
    public final FragmentActivity activity;
    public final String listName;
    public final List<UserVintage> items;
    public List<UserVintage> shown;
    public String query;

    public final Filter wineFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence text) {
            List<UserVintage> found = new ArrayList<>();
            for (UserVintage item : items) {
                if (text == null || nameOf(item).toLowerCase().contains(text.toString().toLowerCase())) {
                    found.add(item);
                }
            }
            FilterResults results = new FilterResults();
            results.values = found;
            results.count = found.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence text, FilterResults results) {
            shown = (List<UserVintage>) results.values;
            notifyDataSetChanged();
        }
    };

    public WineListAdapter(FragmentActivity activity, String listName, List<UserVintage> items) {
        this.activity = activity;
        this.listName = listName;
        this.items = items;
        this.shown = items;
    }

    /** The wine's name and year as the user gave them (its corrections, AddWineActivity), else the matched wine's. */
    public static String nameOf(UserVintage item) {
        Corrections own = item.getLocal_corrections();
        Vintage vintage = item.getLocal_vintage();
        String name = own != null && own.getWine_name() != null ? own.getWine_name() : vintage != null && vintage.getLocal_wine() != null ? vintage.getLocal_wine().getName() : null;
        String year = own != null && own.getVintage_year() != null ? own.getVintage_year() : vintage != null ? vintage.getYear() : null;
        return name == null ? "" : year == null ? name : name + " " + year;
    }

    /** The user vintage that a row shows. */
    public UserVintage getUserVintage(WineListItem row) {
        return shown.get(row.getBindingAdapterPosition());
    }

    /** Adds the row menu's one removal entry, under the given id. */
    public void addRemoveItem(Menu menu, int itemId) {
        menu.add(Menu.NONE, itemId, Menu.NONE, R.string.remove);
    }

    @NonNull
    @Override
    public WineListItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WineListItem(LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WineListItem row, int position) {
        UserVintage item = shown.get(position);
        row.wineNameText.setText(nameOf(item));
        row.quantityView.setText(String.valueOf(item.getCellar_count()));
        row.menuButton.setOnClickListener(new ActionClickListener(this, row, 4));
        row.reviewButton.setOnClickListener(new DispatchingClickListener(this, row, 5));
        row.quantityView.setOnClickListener(new ItemClickListener(this, row, 5));
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }
}
