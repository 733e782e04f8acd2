package com.soltator.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.User;
import com.squareup.picasso.Picasso;

import app.auth.VintageStore;
import database.DaoProvider;

import soltator.web.app.R;

/** How a rating shows: its colour, from grey for low ratings to the app's wine red for high ones, and the rating icon. */
public class ReviewViewHelper {
    public static ColorStateList getIconTintForRating(float rating) {
        return ColorStateList.valueOf(rating >= 4 ? Color.parseColor("#8E1B3A") : rating >= 3 ? Color.parseColor("#D4A017") : Color.parseColor("#9E9E9E"));
    }

    public static Drawable getGradientDecimalIcon(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.ic_rating_decimal);
    }

    /**
     * Shows the author of the review (by its local id): the alias in nameView, the picture in
     * avatar, and the featured badge when the author is featured. Any of the views may be null.
     */
    public static void setUserNameAndBadge(Long reviewLocalId, TextView nameView, ImageView avatar, ImageView featuredBadge) {
        Review review = reviewLocalId != null ? DaoProvider.getReviewDao().load(reviewLocalId) : null;
        User user = review != null && review.getUserId() != null ? DaoProvider.getUserDao().load(review.getUserId()) : null;
        if (nameView != null) {
            nameView.setText(user != null ? user.getAlias() : null);
        }
        if (featuredBadge != null) {
            featuredBadge.setVisibility(user != null && user.getIs_featured() ? View.VISIBLE : View.GONE);
        }
        Uri picture = user != null ? VintageStore.getImageUri(user.getWineImage()) : null;
        if (avatar != null) {
            if (picture != null) {
                Picasso.get().load(picture).into(avatar);
            } else {
                Picasso.get().cancelRequest(avatar);
                avatar.setImageDrawable(null);
            }
        }
    }
}
