/*
 * Picasso target that puts a loaded bitmap, wrapped as a drawable with the activity's resources,
 * in the left icon slot of the taste-profile holder's set-preferences button. Failure and prepare
 * do nothing, so the placeholder icon set before the load stays.
 */
package market.cards;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;

public class ButtonIconLoader implements Target {
    public final TasteProfileAdapter adapter;
    public final TasteProfileAdapter.TasteProfileViewHolder holder;

    public ButtonIconLoader(TasteProfileAdapter adapter, TasteProfileAdapter.TasteProfileViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom imageSource) {
        TasteProfileAdapter tasteProfileAdapter = adapter;
        TasteProfileAdapter.TasteProfileViewHolder tasteProfileViewHolder = holder;
        // Only the left slot is filled; passing null for top, right and bottom clears any
        // drawables in those slots.
        tasteProfileViewHolder.setPreferencesButton.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(tasteProfileAdapter.activity.getResources(), bitmap), (Drawable) null, (Drawable) null, (Drawable) null);
    }

    @Override
    public void onBitmapFailed(Exception exc, Drawable drawable) {
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
    }
}
