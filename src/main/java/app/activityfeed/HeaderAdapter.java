/*
 * Builds the feed header: a welcome text with the first name from preferences, two action buttons,
 * and either a logo or a wave image. The text and click listeners are set once when the holder is
 * created, so only bindHeader runs on each bind. A first name changed in preferences therefore
 * appears only in holders created after the change. bindHeader shows the logo when a logo URL is
 * stored and the wave image otherwise.
 */
package app.activityfeed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.activityfeed.R;
import com.soltator.views.PicassoHelper;

import adapters.AdapterHost;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

public class HeaderAdapter extends FeedSectionAdapter<HeaderAdapter.HeaderViewHolder> {

    public static final int DEFAULT_TYPE = 0;

    public HeaderAdapter(AdapterHost adapterHost, FragmentActivity activity) {
        super(adapterHost, activity);
    }


    @Override
    public HeaderViewHolder onCreateItemViewHolder(ViewGroup viewGroup) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_item_header, viewGroup, false);
        final HeaderViewHolder holder = new HeaderViewHolder(view);

        // A missing first-name preference falls back to "", so the greeting still formats with an
        // empty name.
        holder.welcomeText.setText(viewGroup.getContext().getString(R.string.welcome_x,
                CoreApplication.instance.getPreferences().getString("pref_key_first_name", "")));

        holder.postPhotoView.setOnClickListener(new com.stripe.android.paymentsheet.ui.b_2(this, 26));

        holder.rateWineView.setOnClickListener(new com.stripe.android.paymentsheet.f_2(this, 24));

        return holder;
    }

    @Override
    public void onBindViewHolder(HeaderViewHolder holder, int position) {
        // Ignores the position; every header row is bound the same way.
        bindHeader(holder);
    }

    @Override
    public SectionViewHolder createViewHolderForView(ViewGroup parent, View inflatedView) {
        return null;
    }


    public void bindHeader(final HeaderViewHolder holder ) {
        // Both images are hidden first so exactly one of them ends up visible on every bind.
        holder.logoImage.setVisibility(View.INVISIBLE);
        holder.waveImage.setVisibility(View.INVISIBLE);

        // The default is null, and TextUtils.isEmpty treats null and "" alike, sending both to the
        // wave image.
        String logoUrl = CoreApplication.instance.getPreferences().getString("pref_key_logo", null);
        if (!TextUtils.isEmpty(logoUrl)) {
            // The profile transformation, fit, center crop and bordered transformation are queued
            // in this order, and Picasso runs custom transformations in the order they are added.
            RequestCreator request = Picasso.get().load(logoUrl);
            final Transformation profileImageTransformation = PicassoHelper.profileImageTransformation;
            request.transform(profileImageTransformation);
            request.fit();
            request.centerCrop();
            final Transformation borderedProfileImageTransformation = PicassoHelper.borderedProfileImageTransformation;
            request.transform(borderedProfileImageTransformation);
            request.into(holder.logoImage, null);
            // Made visible right away, before the load finishes.
            holder.logoImage.setVisibility(View.VISIBLE);
        } else {
            holder.waveImage.setVisibility(View.VISIBLE);
        }
    }


    public static class HeaderViewHolder extends SectionViewHolder {

        public final ImageView logoImage;

        public final ImageView waveImage;

        public final TextView welcomeText;

        public final View postPhotoView;
        public final View rateWineView;

        public HeaderViewHolder(final View itemView) {
            super(itemView);

            this.logoImage = itemView.findViewById(R.id.user_image);
            this.waveImage = itemView.findViewById(R.id.wave);
            this.welcomeText = itemView.findViewById(R.id.welcome_back_user);
            this.postPhotoView = itemView.findViewById(R.id.post_photo);
            this.rateWineView = itemView.findViewById(R.id.rate_a_wine);
        }
    }
}
