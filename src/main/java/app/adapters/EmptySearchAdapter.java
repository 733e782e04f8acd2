/*
 * Lists up to ten stored wine searches, queried once in the constructor on the calling thread,
 * highest id first. Each row is a plain text row showing the search text. A tap passes that text
 * to the listener. Searches saved afterwards appear only in a newly built adapter.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.WineSearchHistory;
import com.soltator.databasemanager.vivinomodels.WineSearchHistoryDao;

import java.util.List;

import database.DaoProvider;

/** What the wine search shows with nothing to show: the searches kept, newest first; a tap searches one again. */
public class EmptySearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Hears the kept search picked. */
    public interface Listener {
        void onSearchPicked(String text);
    }

    public final Listener listener;
    public final List<WineSearchHistory> searches;

    public EmptySearchAdapter(Listener listener) {
        this.listener = listener;
        // orderDesc on Id gives the highest ids first, and limit(10) caps the list at ten rows.
        this.searches = DaoProvider.getWineSearchHistoryDao().queryBuilder().orderDesc(WineSearchHistoryDao.Properties.Id).limit(10).list();
    }

    @Override
    public int getItemCount() {
        return searches.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String text = searches.get(position).getText();
        ((TextView) holder.itemView).setText(text);
        // The text is captured at bind time, so a recycled row calls back with the search it
        // currently shows.
        holder.itemView.setOnClickListener(v -> listener.onSearchPicked(text));
    }
}
