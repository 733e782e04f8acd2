/*
 * Holds the views of one wine row so that an adapter can fill them without looking them up again.
 * The constructor finds each child view by id once, and the public final fields keep those views
 * for every later bind. All lookups run against the same inflated row, so if the layout lacks one
 * of these ids, that field is left null.
 */
package ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

/** One wine row (R.layout.wine_list_item): its picture, name, review, place, price, and the likes and comments under it. */
public class WineListItem extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final TextView rankView;
    public final TextView wineNameText;
    public final TextView reviewText;
    public final TextView locationText;
    public final TextView priceView;
    public final TextView ratingBadge;
    public final TextView quantityView;
    public final View reviewButton;
    public final View moreButton;
    public final View menuButton;
    public final View communityRow;
    public final TextView likesText;
    public final TextView commentsText;
    public final TextView statisticsView;
    public final View communityActions;
    /**
     * Declared as a CompoundButton, so the view with this id must be a checkable button; otherwise
     * the assignment in the constructor throws a ClassCastException.
     */
    public final CompoundButton likeButton;
    public final View commentButton;

    /**
     * Expects the row inflated from wine_list_item. Each findViewById here searches that row's
     * view tree, and a view the layout does not have comes back null.
     */
    public WineListItem(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.wine_list_image);
        rankView = itemView.findViewById(R.id.wine_list_rank);
        wineNameText = itemView.findViewById(R.id.wine_list_name);
        reviewText = itemView.findViewById(R.id.wine_list_review);
        locationText = itemView.findViewById(R.id.wine_list_location);
        priceView = itemView.findViewById(R.id.wine_list_price);
        ratingBadge = itemView.findViewById(R.id.wine_list_rating_badge);
        quantityView = itemView.findViewById(R.id.wine_list_quantity);
        reviewButton = itemView.findViewById(R.id.wine_list_review_button);
        moreButton = itemView.findViewById(R.id.wine_list_more);
        menuButton = itemView.findViewById(R.id.wine_list_menu);
        communityRow = itemView.findViewById(R.id.wine_list_community_row);
        likesText = itemView.findViewById(R.id.wine_list_likes);
        commentsText = itemView.findViewById(R.id.wine_list_comments);
        statisticsView = itemView.findViewById(R.id.wine_list_statistics);
        communityActions = itemView.findViewById(R.id.wine_list_community_actions);
        likeButton = itemView.findViewById(R.id.wine_list_like);
        commentButton = itemView.findViewById(R.id.wine_list_comment);
    }
}
