/*
 * Binds the upselling_action_binder layout: a ConstraintLayout with a SpannableTextView and a
 * FancyPriceView. inflate builds the tree and optionally attaches it; bind finds
 * cart_total_savings and then checkout, failing with a named-id exception on the first missing
 * one.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.soltator.views.FancyPriceView;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

public final class UpsellingActionBinderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SpannableTextView cartTotalSavings;

  @NonNull
  public final FancyPriceView checkout;

  private UpsellingActionBinderBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpannableTextView cartTotalSavings, @NonNull FancyPriceView checkout) {
    this.rootView = rootView;
    this.cartTotalSavings = cartTotalSavings;
    this.checkout = checkout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpsellingActionBinderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the result is detached and the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpsellingActionBinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params while bind still receives
    // the layout's own root.
    View root = inflater.inflate(R.layout.upselling_action_binder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpsellingActionBinderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cart_total_savings;
      // Searched first, so if both views are absent the message names cart_total_savings.
      SpannableTextView cartTotalSavings = (SpannableTextView) ViewBindings.findChildViewById(rootView, id);
      if (cartTotalSavings == null) {
        break missingId;
      }

      id = R.id.checkout;
      FancyPriceView checkout = (FancyPriceView) ViewBindings.findChildViewById(rootView, id);
      if (checkout == null) {
        break missingId;
      }

      // Both child references are non-null here, and the root is cast to ConstraintLayout, failing
      // with ClassCastException for any other root type.
      return new UpsellingActionBinderBinding((ConstraintLayout) rootView, cartTotalSavings,
          checkout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
