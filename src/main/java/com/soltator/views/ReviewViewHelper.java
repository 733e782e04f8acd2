package com.soltator.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import soltator.web.app.R;

/** How a rating shows: its colour, from grey for low ratings to the app's wine red for high ones, and the rating icon. */
public class ReviewViewHelper {
    public static ColorStateList getIconTintForRating(float rating) {
        return ColorStateList.valueOf(rating >= 4 ? Color.parseColor("#8E1B3A") : rating >= 3 ? Color.parseColor("#D4A017") : Color.parseColor("#9E9E9E"));
    }

    public static Drawable getGradientDecimalIcon(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.ic_rating_decimal);
    }
}
