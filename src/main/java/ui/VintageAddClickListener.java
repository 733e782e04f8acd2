/*
 * Opens the add-to-collection dialog for a top-list wine when its row is clicked. The click reads
 * the item at the stored position from the owning adapter and stops if that item has no vintage.
 * It then saves the constructor's vintage locally when a lookup finds none, and shows the dialog
 * with that vintage's id, the row's source view and the item's top list.
 */
package ui;

import android.view.View;

import app.auth.AddToCollectionDialog;
import app.auth.VintageStore;
import app.perf.VintageDaoLookup;

import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.restmanager.jsonModels.TopListItem;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import database.DaoProvider;

public class VintageAddClickListener implements View.OnClickListener {
    public final VintageBackend vintage;
    public final int position;
    public final TopListAdapter.ViewHolder viewHolder;
    public final TopListAdapter owner;

    public VintageAddClickListener(TopListAdapter owner, int position, VintageBackend vintage, TopListAdapter.ViewHolder viewHolder) {
        this.owner = owner;
        this.position = position;
        this.vintage = vintage;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        TopListItem topListItem = owner.items.get(position);
        if (topListItem.getVintage() == null) {
            return;
        }
        VintageDao vintageDao = DaoProvider.getVintageDao();
        // The lookup keeps the same vintage from being saved twice.
        if (VintageDaoLookup.findVintage(vintage, vintageDao) == null) {
            VintageStore.saveVintage(vintage, false);
        }
        AddToCollectionDialog dialog = new AddToCollectionDialog(owner.activity);
        dialog.setVintageId(vintage.getId());
        dialog.sourceView = viewHolder.sourceView;
        dialog.topList = owner.findTopList(topListItem.getTopListId());
        dialog.show();
    }
}
