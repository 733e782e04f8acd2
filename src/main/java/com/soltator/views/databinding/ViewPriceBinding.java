/*
 * Binds the view_price layout, a ConstraintLayout holding four TextViews: price, a left symbol, a
 * right symbol and text. inflate creates the layout and optionally adds it to a parent, then bind
 * looks up the four ids in field order and builds the binding only when all exist; the first
 * missing id is reported by name in a NullPointerException.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

public final class ViewPriceBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView symbolLeft;

  @NonNull
  public final TextView symbolRight;

  @NonNull
  public final TextView text;

  /**
   * All four child parameters share the TextView type, so the argument order in bind is what keeps
   * symbolLeft and symbolRight from being swapped.
   */
  private ViewPriceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView price,
      @NonNull TextView symbolLeft, @NonNull TextView symbolRight, @NonNull TextView text) {
    this.rootView = rootView;
    this.price = price;
    this.symbolLeft = symbolLeft;
    this.symbolRight = symbolRight;
    this.text = text;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPriceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.price;
      TextView price = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // symbol_left and symbol_right are both required; a layout holding only one of them fails
      // here or at the next lookup.
      id = R.id.symbol_left;
      TextView symbolLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (symbolLeft == null) {
        break missingId;
      }

      id = R.id.symbol_right;
      TextView symbolRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (symbolRight == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ViewPriceBinding((ConstraintLayout) rootView, price, symbolLeft, symbolRight,
          text);
    }
    // The exception is thrown before any binding exists, so a caller never receives a binding with
    // a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
