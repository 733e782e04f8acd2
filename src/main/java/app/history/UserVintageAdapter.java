/*
 * Shows a list of user vintages as tiles, each with a wine image and a rating chip. Click handling
 * is wired once per holder in onCreateViewHolder through DispatchingClickListener.
 * onBindViewHolder loads the image with Picasso and sets the rating text for the vintage at that
 * position. The list is held by reference, and its size is the item count.
 */
package app.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.PreferenceStore;
import app.callbacks.DispatchingClickListener;

import com.google.android.material.chip.Chip;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.marketsection.R;
import com.soltator.views.PicassoHelper;
import com.soltator.views.TextUtils;

import java.util.List;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class UserVintageAdapter extends RecyclerView.Adapter<UserVintageAdapter.VintageViewHolder> {

    public final List<UserVintage> vintages;
    public final FragmentActivity activity;

    public UserVintageAdapter(List<UserVintage> vintages, FragmentActivity activity) {
        this.vintages = vintages;
        this.activity = activity;
    }

    @NonNull
    @Override
    public VintageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_upp_part4_detail, parent, false);
        VintageViewHolder holder = new VintageViewHolder(view);
        // Set at creation, so each holder keeps one listener for its lifetime instead of getting a
        // new one on every bind.
        holder.selectableView.setOnClickListener(new DispatchingClickListener(this, holder, 20));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VintageViewHolder holder, int position) {
        UserVintage uv = vintages.get(position);
        // A null entry still counts as an item but is not bound, so its holder keeps whatever
        // image and rating it showed before.
        if (uv != null) {
            // The image URL comes from PreferenceStore for this vintage. The load uses the
            // placeholder, fit and center crop, then PicassoHelper's rounded-corner
            // transformation.
            RequestCreator req = Picasso.get().load(PreferenceStore.getVintageImageUrl(uv));
            req.placeholder(R.drawable.thumbnail_placeholder_square);
            req.fit();
            req.centerCrop();
            req.transform(PicassoHelper.transformationCornerRadiusFourteen);
            req.into(holder.wineImage, null);

            // The chip text is cleared when there is no local review, so a recycled chip never
            // shows another vintage's rating.
            if (uv.getLocal_review() != null) {
                holder.ratingChip.setText(
                        TextUtils.getRatingString(uv.getLocal_review())
                );
            } else {
                holder.ratingChip.setText(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return vintages.size();
    }

    public static class VintageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView wineImage;
        public final Chip ratingChip;
        public final View selectableView;

        public VintageViewHolder(View itemView) {
            super(itemView);
            this.wineImage = itemView.findViewById(R.id.wine_image);
            this.ratingChip = itemView.findViewById(R.id.rating);
            this.selectableView = itemView.findViewById(R.id.selectable_view);
        }
    }
}
