package accounts;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.List;

/** Helpers for lists of the user's wines. */
public class UserListUtils {
    /** Refreshes a list once the given vintages' prices are to be shown. */
    public static void loadPrices(RecyclerView.Adapter adapter, List<Vintage> vintages) {
        if (!vintages.isEmpty()) adapter.notifyDataSetChanged();
    }
}
