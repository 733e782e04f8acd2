/*
 * Renders a single list row showing a merchant's picture and name inside a banded list section.
 * onCreateViewHolder inflates the row and keeps its two views in MerchantViewHolder.
 * onBindViewHolder then fills them from the merchant given at construction, loading the picture
 * with Picasso when a medium square URL exists and falling back to the placeholder drawable
 * otherwise.
 */
package app.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.MerchantBackend;

import app.auth.ViewHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import adapters.AdapterHost;
import sections.BandSection;

public class MerchantAdapter extends BandSection {
    public final MerchantBackend merchant;

    public MerchantAdapter(AdapterHost fragment, MerchantBackend merchant) {
        super(fragment);
        this.merchant = merchant;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MerchantViewHolder holder = (MerchantViewHolder) viewHolder;
        // With a null merchant nothing is set, so the row keeps whatever the inflated or recycled
        // views already show.
        if (merchant != null) {
            // The URL is used only when image, variations and medium_square are all non-null; any
            // gap in that chain takes the placeholder branch below.
            if (merchant.image != null && merchant.image.variations != null && merchant.image.variations.medium_square != null) {
                RequestCreator iRequest = Picasso.get().load(merchant.image.variations.medium_square);
                iRequest.error(R.drawable.thumbnail_placeholder_square);
                // fit() decodes to the ImageView's measured size, and centerCrop() then fills that
                // size, cropping the overflow.
                iRequest.fit();
                iRequest.noFade();

                iRequest.centerCrop();
                iRequest.transform(ViewHelper.defaultTransformation);

                iRequest.into(holder.imageView, null);
            } else {
                holder.imageView.setImageResource(R.drawable.thumbnail_placeholder_square);
            }
            holder.nameView.setText(merchant.getName());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_history_merchant_item, parent, false);
        MerchantViewHolder holder = new MerchantViewHolder(inflate);
        return holder;
    }

    @Override
    public int getItemCount() {
        // The section always contributes exactly one row.
        return 1;
    }

    public class MerchantViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView nameView;

        public MerchantViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.merchant_image);
            nameView = v.findViewById(R.id.merchant_name);
        }
    }
}
