/*
 * Holds typed references to the views of the show_image layout: a price view, an image and a
 * toggle button under a ConstraintLayout root. Both inflate overloads turn the layout into a view
 * tree and hand it to bind, which looks up each required child by id and either builds an instance
 * or throws naming the first missing id.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.soltator.views.FancyPriceView;
import com.soltator.views.R;

public final class ShowImageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FancyPriceView checkout;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ToggleButton wishList;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private ShowImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FancyPriceView checkout, @NonNull ImageView imageview,
      @NonNull ToggleButton wishList) {
    this.rootView = rootView;
    this.checkout = checkout;
    this.imageview = imageview;
    this.wishList = wishList;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the root gets layout params from the parent
    // without being added; attaching is then done explicitly below, and a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.show_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowImageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break the variable still names the
    // view that was not found.
    missingId: {
      id = R.id.checkout;
      FancyPriceView checkout = (FancyPriceView) ViewBindings.findChildViewById(rootView, id);
      if (checkout == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.wish_list;
      ToggleButton wishList = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (wishList == null) {
        break missingId;
      }

      return new ShowImageBinding((ConstraintLayout) rootView, checkout, imageview, wishList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
