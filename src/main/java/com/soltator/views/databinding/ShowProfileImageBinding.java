/*
 * Binds the show_profile_image layout, whose FrameLayout root wraps a CardView and an
 * AspectRatioImageView. inflate builds the tree and passes it to bind, which resolves the two
 * children by id in order and throws for the first one absent; unlike the other fields, main is
 * not looked up but is the root itself.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;

import com.soltator.views.AspectRatioImageView;
import com.soltator.views.R;

public final class ShowProfileImageBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final AspectRatioImageView imageview;

  /**
   * Same object as rootView, exposed publicly; bind sets both from the one cast.
   */
  @NonNull
  public final FrameLayout main;

  private ShowProfileImageBinding(@NonNull FrameLayout rootView, @NonNull CardView cardview,
      @NonNull AspectRatioImageView imageview, @NonNull FrameLayout main) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.imageview = imageview;
    this.main = main;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowProfileImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowProfileImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the parent's layout params on the root while leaving the
    // actual add to the branch below.
    View root = inflater.inflate(R.layout.show_profile_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowProfileImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardview;
      CardView cardview = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.imageview;
      AspectRatioImageView imageview = (AspectRatioImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      // The root cannot be missing, so no null check or id is needed here; a root that is not a
      // FrameLayout fails with ClassCastException at this cast.
      FrameLayout main = (FrameLayout) rootView;

      return new ShowProfileImageBinding((FrameLayout) rootView, cardview, imageview, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
