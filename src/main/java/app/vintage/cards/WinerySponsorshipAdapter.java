/*
 * Shows a winery sponsorship card with the winery image, a country flag, the sponsorship image and
 * a text extract, plus a click listener on the whole card. Binding fills the views only when both
 * winery and sponsorship have been assigned to the public fields; otherwise the holder's views are
 * not touched. Both images load through Picasso, scaled to fit and centre-cropped, each with its
 * own transformation.
 */
package app.vintage.cards;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapters.AdapterHost;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.restmanager.jsonModels.WinerySponsorshipBackend;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ViewUtils;

import app.auth.VintageStore;

import soltator.web.app.R;

public class WinerySponsorshipAdapter extends BaseBinder {

    public Winery winery;
    public long sponsorshipId;
    public WinerySponsorshipBackend sponsorship;
    public final BaseActivity activity;

    public WinerySponsorshipAdapter(AdapterHost host, BaseActivity activity) {
        super(host);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WinerySponsorshipViewHolder binder = (WinerySponsorshipViewHolder)holder;
        // Both values are needed: the images and flag come from the winery, the extract and banner
        // from the sponsorship.
        if (winery!=null && sponsorship!=null) {
            Uri wineImage = VintageStore.getImageUri(winery.getWineImage());
            // When no image URI can be built the load is skipped for the winery image.
            if (wineImage != null) {
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(wineImage);
                request.transform(PicassoHelper.profileImageTransformation);
                request.fit();
                request.centerCrop();
                request.into(binder.wineryImage, null);
            }
            // The country stays null when the winery has no local region, and the flag helper then
            // receives null.
            String country = null;
            if (winery.getLocal_region()!=null) {
                country = winery.getLocal_region().getCountry();
            }
            binder.countryImage.setImageDrawable(ViewUtils.getCountryFlagDrawable(activity, country));

            // A sponsorship without an image passes null variations to the URI builder, and a null
            // result skips the load below.
            Uri sponsorshipImage = VintageStore.getVariationsUri(sponsorship.image==null?null:sponsorship.image.variations);
            if (sponsorshipImage!=null) {
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(sponsorshipImage);
                request.transform(PicassoHelper.transformationCornerRadiusFive);
                request.fit();
                request.centerCrop();
                request.into(binder.sponsorshipImage, null);
            }
            binder.extractView.setText(sponsorship.extract);
            // The listener receives this binder and the holder, so it can reach the current winery
            // and sponsorship when tapped.
            binder.itemView.setOnClickListener(new WinerySponsorshipClickListener(this, binder));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new WinerySponsorshipViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.winer_sponsorship_item, parent, false));
    }

    public static class WinerySponsorshipViewHolder extends RecyclerView.ViewHolder {
        public final ImageView wineryImage;
        public final ImageView countryImage;
        public final ImageView sponsorshipImage;
        public final TextView extractView;

        public WinerySponsorshipViewHolder(View itemView) {
            super(itemView);
            wineryImage = (ImageView) itemView.findViewById(R.id.winery_image);
            countryImage = (ImageView) itemView.findViewById(R.id.winery_country_image);
            sponsorshipImage = (ImageView) itemView.findViewById(R.id.sponsorship_card_image);
            extractView = (TextView) itemView.findViewById(R.id.extract);
            TextView readMoreView = (TextView) itemView.findViewById(R.id.read_more);
        }
    }

}
