package ui;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.restmanager.jsonModels.TopListItem;

import database.DaoProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The wines of the top lists: whether each shown vintage is on the wishlist. */
public class TopListAdapter {
    public final Map<Long, Boolean> wishlistStates = new HashMap<>();
    public final List<TopListItem> items = new ArrayList<>();
    public FragmentActivity activity;

    /** The stored top list of a row, or null when it is not stored. */
    public TopList findTopList(Long topListId) {
        return topListId == null ? null : DaoProvider.getTopListDao().load(topListId);
    }

    /** A top list row: its wishlist button. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final CheckedTextView wishlistButton;
        public View sourceView;

        public ViewHolder(View itemView, CheckedTextView wishlistButton) {
            super(itemView);
            this.wishlistButton = wishlistButton;
        }
    }
}
