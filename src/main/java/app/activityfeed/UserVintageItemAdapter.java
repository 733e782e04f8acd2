/*
 * Binds a rated wine's row from the feed item's object, read as a UserVintageBackend. It sets the
 * title from titleOf, loads a large image with Picasso, and shows the price through bindPrice
 * using the vintage id. If the object or its vintage is missing, the row is left as it was.
 */
package app.activityfeed;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.squareup.picasso.Picasso;

import adapters.AdapterHost;
import feed.UserVintageFeedAdapter;
import imaging.ImageBlurListener;

/** The row of a wine a user rated: the user's photo of it, or the wine's, the wine's name and its price. */
public class UserVintageItemAdapter extends UserVintageFeedAdapter {
    public final ImageBlurListener blurListener;
    public ItemListener itemListener;
    public boolean showUserImagesButton;

    public UserVintageItemAdapter(AdapterHost host, FragmentActivity activity, ImageBlurListener blurListener) {
        super(host, activity);
        this.blurListener = blurListener;
    }

    @Override
    public void bindItem(ItemViewHolder holder) {
        UserVintageBackend userVintage = (UserVintageBackend) item.getObject();
        if (userVintage == null || userVintage.vintage == null) return;
        holder.title.setText(titleOf(userVintage));
        // The large variation of the user's own photo is used first; the vintage's large image is
        // used only when that photo or its variations are missing.
        Uri image = userVintage.image != null && userVintage.image.variations != null ? userVintage.image.variations.large
                : userVintage.vintage.image != null && userVintage.vintage.image.variations != null ? userVintage.vintage.image.variations.large : null;
        // With no image, visibility is not touched, so a recycled holder keeps what its last
        // binding left.
        if (image != null) {
            holder.image.setVisibility(View.VISIBLE);
            Picasso.get().load(image).into(holder.image);
        }
        // The cast requires the holder to be a VintageViewHolder.
        bindPrice((VintageViewHolder) holder, userVintage.vintage.id);
    }
}
