package com.soltator.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.util.Pair;

import com.squareup.picasso.Picasso;

import java.util.List;

/** A mixed case's bottles side by side, each its picture over the placeholder of its wine type. */
public class MixedCaseBottlesView extends LinearLayout {

    /** One bottle's place in the row. */
    public static final class BottleQuantity {
        public final ImageView image;

        public BottleQuantity(ImageView image) {
            this.image = image;
        }
    }

    public MixedCaseBottlesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Shows one bottle per (picture, placeholder) pair; null clears the row. */
    public void setBottles(List<? extends Pair<Uri, Integer>> bottles) {
        removeAllViews();
        if (bottles == null) {
            return;
        }
        for (int i = 0; i < bottles.size(); i++) {
            ImageView image = new ImageView(getContext());
            addView(image, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            applyBottleQuantity(this, bottles.get(i), new BottleQuantity(image), i);
        }
    }

    /** Shows the pair's placeholder in the bottle's place, then loads its picture over it. */
    public static void applyBottleQuantity(MixedCaseBottlesView view, Pair<Uri, Integer> bottle, BottleQuantity quantity, int position) {
        quantity.image.setImageResource(bottle.second);
        if (bottle.first != null) {
            Picasso.get().load(bottle.first).placeholder(bottle.second).into(quantity.image);
        }
    }
}
