package binders;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.UserVintageUnified;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;
import com.squareup.picasso.Picasso;

import soltator.web.app.R;
import ui.WineListItem;

/** Fills a wine row (ui.WineListItem) from one of a user's wines. */
public final class WineListItemBinder {
    private WineListItemBinder() {
    }

    /**
     * The row's picture, wine name with its year, winery and review; the rank shows only with
     * showRank, and the place line names the list when one is given.
     */
    public static void bind(WineListItem holder, UserVintageUnifiedBackend backend, boolean showRank,
                            UserVintageUnified.ActionType actionType, String listName, boolean showPrice) {
        VintageBackend vintage = backend.vintage;
        WineImageBackend image = backend.image != null ? backend.image : vintage != null ? vintage.image : null;
        holder.imageView.setImageResource(R.drawable.bottle_placeholder);
        if (image != null && image.location != null) {
            Picasso.get().load(image.location).placeholder(R.drawable.bottle_placeholder).into(holder.imageView);
        }
        holder.rankView.setVisibility(showRank ? View.VISIBLE : View.GONE);
        String name = "";
        if (vintage != null && vintage.wine != null) {
            name = vintage.wine.name + (TextUtils.isEmpty(vintage.year) ? "" : " " + vintage.year);
        }
        holder.wineNameText.setText(name);
        String note = backend.review != null ? backend.review.getNote() : null;
        holder.reviewText.setText(note);
        holder.reviewText.setVisibility(TextUtils.isEmpty(note) ? View.GONE : View.VISIBLE);
        holder.locationText.setText(listName);
        holder.priceView.setVisibility(showPrice ? View.VISIBLE : View.GONE);
    }

    /** The likes and comments of a wine's feed activity, as one line. */
    public static void bindStatistics(int likes, int comments, TextView view) {
        view.setText(view.getResources().getQuantityString(R.plurals.x_likes, likes, likes) + " \u00b7 "
                + view.getResources().getQuantityString(R.plurals.x_comments, comments, comments));
    }
}
