/*
 * Inflates the place-or-price row and looks up its icon, text, remove control, the two
 * recommendation labels and their scroll container once, so callers use the fields instead of
 * searching the row again.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltator.views.R;

/** Holds the views of R.layout.item_place_price: the review editor's place or price row. */
public final class ItemPlacePriceBinding {
  private final View rootView;
  public final ImageView icon;
  public final TextView information;
  public final View remove;
  public final View recommendationsScrollview;
  public final TextView recommendation1;
  public final TextView recommendation2;

  /**
   * Each lookup yields null when no view with that id exists under rootView.
   */
  private ItemPlacePriceBinding(View rootView) {
    this.rootView = rootView;
    this.icon = rootView.findViewById(R.id.icon);
    this.information = rootView.findViewById(R.id.information);
    this.remove = rootView.findViewById(R.id.remove);
    this.recommendationsScrollview = rootView.findViewById(R.id.recommendations_scrollview);
    this.recommendation1 = rootView.findViewById(R.id.recommendation1);
    this.recommendation2 = rootView.findViewById(R.id.recommendation2);
  }

  public View getRoot() {
    return rootView;
  }

  public static ItemPlacePriceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, inflate returns the parent, so the constructor searches the whole
    // parent and getRoot gives back the parent instead of the row.
    return new ItemPlacePriceBinding(inflater.inflate(R.layout.item_place_price, parent, attachToParent));
  }
}
