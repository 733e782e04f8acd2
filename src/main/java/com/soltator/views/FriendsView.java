/*
 * The "+N" label is created in the constructor as the only child and is kept last. Pictures are
 * inserted before it, clear removes every child but it, and the friend count is the child count
 * minus one.
 */
package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/** A row of friends' pictures, with "+N" for the friends beyond them. */
public class FriendsView extends LinearLayout {
    private final TextView more;

    public FriendsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        more = new TextView(context);
        more.setVisibility(View.GONE);
        addView(more);
    }

    public void clear() {
        // Removes every child but the last, the label; with no pictures, none are removed.
        removeViews(0, getChildCount() - 1);
        more.setVisibility(View.GONE);
    }

    public void setMoreCount(long count) {
        // The count is shown as given, e.g. 3 gives "+3", including 0.
        more.setText("+" + count);
        more.setVisibility(View.VISIBLE);
    }

    public void addFriendImage(String url) {
        ImageView image = new ImageView(getContext());
        // 32 dp in pixels: at density 2.0 the square is 64 px.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        // Inserting at childCount - 1 puts the picture just before the label, which stays last.
        addView(image, getChildCount() - 1, new LayoutParams(size, size));
        // Picasso loads the picture in the background; the placeholder shows until it arrives.
        Picasso.get().load(url).placeholder(PicassoHelper.getUserPlaceholderImage()).transform(PicassoHelper.profileImageTransformation).into(image);
    }

    public int getFriendsCount() {
        return getChildCount() - 1;
    }
}
