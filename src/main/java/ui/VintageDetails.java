package ui;

import com.soltator.databasemanager.othermodels.CellarHistoryType;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import database.DaoProvider;

/** A wine list's bottle counts: the plus and minus of a row change the bottles of the row's wine in the cellar. */
public class VintageDetails {
    public static final String TAG = "VintageDetails";

    /** The list's name, as analytics reports it. */
    public final String listName;

    public VintageDetails(String listName) {
        this.listName = listName;
    }

    /**
     * Shows the new count on the row and keeps it on the row's stored wine (its tag), whether bottles
     * were added or drunk; a count below zero is zero.
     */
    public void updateQuantity(WineListItem holder, int quantity, CellarHistoryType type) {
        int count = Math.max(0, quantity);
        holder.quantityView.setText(String.valueOf(count));
        if (holder.itemView.getTag() instanceof UserVintage) {
            UserVintage userVintage = (UserVintage) holder.itemView.getTag();
            userVintage.setCellar_count(count);
            DaoProvider.getUserVintageDao().update(userVintage);
        }
    }
}
