/*
 * Shows at most four bottle thumbnails in a RecyclerView row and leaves the data to subclasses
 * through abstract accessors for count, thumbnail, vintage and bottle count. Subclasses implement
 * onBindViewHolder and hand each BottleViewHolder to bindBottle. bindBottle resets the recycled
 * view, then either turns the fourth slot into an overflow counter or loads the thumbnail and
 * shows a count or an unavailable marker.
 */
package app.history;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import app.auth.ViewHelper;

public abstract class BottleAdapterBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;

    public BottleAdapterBase(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Caps the rows at four; with more bottles than that, bindBottle turns the fourth slot
        // into the overflow counter.
        return Math.min(getCount(), 4);
    }

    /**
     * Picks what a slot shows from getCount, getVintage, getThumbnailUri, hasBottleCount and
     * getBottleCount for the given position.
     */
    public void bindBottle(BottleViewHolder holder, final int position) {
        // Holders are recycled, so all three overlays start hidden and only the chosen branch
        // turns one back on.
        holder.countText.setVisibility(View.GONE);
        holder.unavailableImage.setVisibility(View.GONE);
        holder.extraText.setVisibility(View.GONE);

        final int placeHolderId = R.drawable.thumbnail_placeholder_square;

        // Cancels any load still pending for this reused ImageView, so an earlier bottle's image
        // cannot land in it after rebinding.
        com.squareup.picasso.Picasso.get().cancelRequest(holder.image);
        holder.image.setImageResource(placeHolderId);
        if (position == 3 && getCount() > 4) {
            // The last slot shows how many bottles are not displayed
            int extraBottles = getCount() - 4 + 1;
            // Slot 3 stands for itself plus every bottle past it: with 6 bottles, slots 0-2 show
            // bottles 0-2 and this gives 6 - 4 + 1 = 3, shown as "+3".
            holder.extraText.setText("+" + extraBottles);
            holder.extraText.setVisibility(View.VISIBLE);
            holder.image.setImageResource(R.drawable.rounded_gray_background);
        } else {
            // With no vintage or no thumbnail URI, the placeholder set above stays in place.
            if (getVintage(position) != null) {
                Uri imageUri = getThumbnailUri(position);
                if (imageUri != null) {
                    com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(imageUri);
                    request.placeholder(placeHolderId);
                    request.error(placeHolderId);
                    request.noFade();
                    request.fit();
                    request.centerCrop();
                    request.transform(ViewHelper.defaultTransformation);
                    request.into(holder.image, null);
                }
            }

            // A regular slot shows exactly one of the count text and the unavailable image.
            if (hasBottleCount(position)) {
                holder.countText.setText(String.valueOf(getBottleCount(position)));
                holder.countText.setVisibility(View.VISIBLE);
            } else {
                holder.unavailableImage.setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.overview_bottle_item, parent, false);
        return new BottleViewHolder(view);
    }

    public abstract int getCount();

    public abstract Uri getThumbnailUri(int position);

    public abstract int getBottleCount(int position);

    public abstract VintageBackend getVintage(int position);

    public abstract boolean hasBottleCount(int position);

    public static class BottleViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView countText;
        public final ImageView unavailableImage;
        public final TextView extraText;

        public BottleViewHolder(@NonNull View view) {
            super(view);
            image = view.findViewById(R.id.bottle_image_view);
            countText= view.findViewById(R.id.bottle_count_text_view);
            unavailableImage = view.findViewById(R.id.vintage_unavailable_image_view);
            extraText = view.findViewById(R.id.extra_bottles_text_view);
        }
    }
}
