/*
 * Click handler on the buying options screen that opens the add-to-collection dialog for a
 * vintage. It uses the locally stored copy when it can, and otherwise fetches the vintage details
 * from the API first.
 */
package app.callbacks;

import android.view.View;
import android.widget.ImageView;

import com.soltator.activities.BuyingOptionsActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.retrofit.TopListInclude;

import app.auth.AddToCollectionDialog;
import app.auth.ScreenName;
import app.auth.VintageStore;
import database.DaoProvider;

public final class VintageClickListener implements View.OnClickListener {
    public final BuyingOptionsActivity activity;
    public final Vintage vintage;
    public final boolean localOnly;

    @Override
    public final void onClick(View v) {

        BuyingOptionsActivity activity = this.activity;
        Vintage vintage = this.vintage;
        boolean localOnly = this.localOnly;
        long id = vintage.getId();
        ImageView mVintageImageView = activity.vintageImage;
        ScreenName screen = ScreenName.SHOW_ALL_BUYING_OPTIONS;
        Vintage load = DaoProvider.getVintageDao().load(id);
        // The local copy is used when it exists, and with localOnly set it also needs an entry
        // from VintageStore; the dialog gets the id, the activity's vintage image and the
        // buying-options screen name.
        if (load != null && (!localOnly || VintageStore.get(load) != null)) {
            AddToCollectionDialog addToCollectionDialog = new AddToCollectionDialog(activity);
            addToCollectionDialog.vintageId = id;
            addToCollectionDialog.imageView = mVintageImageView;
            addToCollectionDialog.screen = screen;
            addToCollectionDialog.show();
            return;
        }
        // Otherwise the details request includes the user's state preference, and
        // VintageImageLoadCallback receives the same id, image view and screen.
        activity.apiService.getVintageDetails(String.valueOf(id), true, TopListInclude.reference, true, null, null, activity.preferences.getString("pref_key_state", null)).enqueue(new VintageImageLoadCallback(activity, null, activity, id, mVintageImageView, screen));
    }

    public VintageClickListener(BuyingOptionsActivity activity, Vintage vintage, boolean localOnly) {
        this.activity = activity;
        this.vintage = vintage;
        this.localOnly = localOnly;
    }
}
