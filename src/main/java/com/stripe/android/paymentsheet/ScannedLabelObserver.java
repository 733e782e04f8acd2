/*
 * Observer that fills a recently-scanned card when the observed data changes. The observed value
 * itself is never read. The card is filled from the UserVintage given as target into the view
 * holder given as argument. Kind 2 is the only kind handled; any other throws
 * IllegalArgumentException.
 */
package com.stripe.android.paymentsheet;

import androidx.lifecycle.Observer;

import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.squareup.picasso.Picasso;

import ui.RecentlyScannedBand;

/** The app's live data observer (target, argument, kind). */
public final class ScannedLabelObserver implements Observer<Object> {
    private final Object target, argument;
    private final int kind;

    public ScannedLabelObserver(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 2: {
                // A scanned wine's card: the wine's picture, its winery and its name, once its label is read.
                UserVintage userVintage = (UserVintage) target;
                RecentlyScannedBand.RecentlyScannedAdapter.RecentlyScannedViewHolder holder = (RecentlyScannedBand.RecentlyScannedAdapter.RecentlyScannedViewHolder) argument;
                // Any link in the chain vintage, wine, winery may be null. A missing link sets the
                // text fields to null instead of throwing.
                Vintage vintage = userVintage.getLocal_vintage();
                Wine wine = vintage != null ? vintage.getLocal_wine() : null;
                holder.wineName.setText(wine != null ? wine.getName() : null);
                holder.wineryName.setText(wine != null && wine.getLocal_winery() != null ? wine.getLocal_winery().getName() : null);
                WineImage image = vintage != null ? vintage.getWineImage() : null;
                // The picture is loaded only when a large variation URL exists; otherwise the
                // image view is left untouched. Picasso.get() is the shared instance and loads
                // into the view asynchronously.
                if (image != null && image.getVariation_large() != null) Picasso.get().load(image.getVariation_large()).into(holder.wineImage);
                break;
            }
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
