/*
 * Binds temperature_control_info, a FrameLayout holding a heading, two images, two message texts
 * and a read-more text. Callers either inflate the layout, optionally attaching it to a parent, or
 * pass an existing root to bind. bind resolves the six children in a fixed order, heading through
 * read_more, and stops at the first absent one, turning its id into a resource name for the
 * exception message; only a full set yields an instance.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

public final class TemperatureControlInfoBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ImageView imageDeliveryTime;

  @NonNull
  public final ImageView imageIce;

  @NonNull
  public final TextView message1;

  @NonNull
  public final TextView message2;

  @NonNull
  public final TextView readMore;

  /**
   * Seven arguments in the same order as the fields; since several share TextView or ImageView,
   * swapping two of one type would still compile, so the order used in bind matters.
   */
  private TemperatureControlInfoBinding(@NonNull FrameLayout rootView, @NonNull TextView heading,
      @NonNull ImageView imageDeliveryTime, @NonNull ImageView imageIce,
      @NonNull TextView message1, @NonNull TextView message2, @NonNull TextView readMore) {
    this.rootView = rootView;
    this.heading = heading;
    this.imageDeliveryTime = imageDeliveryTime;
    this.imageIce = imageIce;
    this.message1 = message1;
    this.message2 = message2;
    this.readMore = readMore;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemperatureControlInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemperatureControlInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.temperature_control_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemperatureControlInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Six lookups follow the same pattern: set id, search below the root, break out on null; the
      // last id set before a break is the one reported.
      id = R.id.heading;
      TextView heading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.image_delivery_time;
      ImageView imageDeliveryTime = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageDeliveryTime == null) {
        break missingId;
      }

      id = R.id.image_ice;
      ImageView imageIce = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageIce == null) {
        break missingId;
      }

      id = R.id.message_1;
      TextView message1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message1 == null) {
        break missingId;
      }

      id = R.id.message_2;
      TextView message2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message2 == null) {
        break missingId;
      }

      id = R.id.read_more;
      TextView readMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (readMore == null) {
        break missingId;
      }

      return new TemperatureControlInfoBinding((FrameLayout) rootView, heading, imageDeliveryTime,
          imageIce, message1, message2, readMore);
    }
    // For example, with message_1 absent the first three lookups succeed, the fourth breaks, and
    // the exception names message_1 while message_2 and read_more are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
