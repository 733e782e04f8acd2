/*
 * Finds each child view of one bottle row once, when the holder is made, so the adapter can fill
 * them on every bind without looking them up again.
 */
package app.callbacks;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.FancyPriceView;

import soltator.web.app.R;

/** A bottle row (R.layout.item_perfect_bottle): picture, name, region, ratings, price and price badge. */
public class VintageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final TextView nameText;
    public final TextView subtitleText;
    public final RatingBar ratingBar;
    public final TextView ratingText;
    public final TextView ratingsCountText;
    /**
     * Typed as a plain View, so code holding this holder can reach only View methods, such as
     * visibility, without a cast.
     */
    public final View priceLayout;
    /**
     * Kept as the custom FancyPriceView type, so its own methods can be called without a cast.
     */
    public final FancyPriceView priceView;
    public final TextView strikePriceText;
    public final TextView noPriceText;
    public final FrameLayout badge;

    /**
     * Each field comes from findViewById on the inflated row. An id the layout lacks leaves its
     * field null. A view of another type throws ClassCastException here, in the constructor, not
     * later.
     */
    public VintageViewHolder(View view) {
        super(view);
        imageView = view.findViewById(R.id.bottle_image);
        nameText = view.findViewById(R.id.bottle_name);
        subtitleText = view.findViewById(R.id.bottle_subtitle);
        ratingBar = view.findViewById(R.id.bottle_rating_bar);
        ratingText = view.findViewById(R.id.bottle_rating);
        ratingsCountText = view.findViewById(R.id.bottle_ratings_count);
        priceLayout = view.findViewById(R.id.bottle_price_layout);
        priceView = view.findViewById(R.id.bottle_price);
        strikePriceText = view.findViewById(R.id.bottle_strike_price);
        noPriceText = view.findViewById(R.id.bottle_no_price);
        badge = view.findViewById(R.id.bottle_badge);
    }
}
