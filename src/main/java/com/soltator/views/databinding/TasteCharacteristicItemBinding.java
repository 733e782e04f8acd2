/*
 * Holds the views of one taste_characteristic_item: a plain divider View, a group label, an image
 * and a keywords label under a LinearLayout. inflate creates the layout and bind fetches the four
 * children by id in field order; a missing one stops the search and raises an exception naming it,
 * otherwise all four are packed into a new binding together with the root.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

public final class TasteCharacteristicItemBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so callers get only generic view operations on it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView group;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView keywords;

  private TasteCharacteristicItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView group, @NonNull ImageView imageView, @NonNull TextView keywords) {
    this.rootView = rootView;
    this.divider = divider;
    this.group = group;
    this.imageView = imageView;
    this.keywords = keywords;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TasteCharacteristicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TasteCharacteristicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.taste_characteristic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TasteCharacteristicItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      // No cast here, since the field is a View; the other lookups cast and would throw
      // ClassCastException if the id matched a different widget type.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group;
      TextView group = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.keywords;
      TextView keywords = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (keywords == null) {
        break missingId;
      }

      return new TasteCharacteristicItemBinding((LinearLayout) rootView, divider, group, imageView,
          keywords);
    }
    // Example: with divider and group present but image_view absent, id still holds
    // R.id.image_view when the block is left, so that is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
