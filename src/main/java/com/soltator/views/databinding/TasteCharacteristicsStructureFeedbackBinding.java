/*
 * Binds the taste_characteristics_structure_feedback layout: a FrameLayout root containing a done
 * Button, a heading and sub-heading, and a RecyclerView. The inflate overloads build the tree and
 * delegate to bind, which requires all four children; the no-parent overload leaves the root
 * detached. The resulting fields give direct, cast-free access to each child.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

public final class TasteCharacteristicsStructureFeedbackBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button done;

  @NonNull
  public final TextView heading;

  @NonNull
  public final RecyclerView recyclerViewStructure;

  @NonNull
  public final TextView subHeading;

  /**
   * Private; bind is the only caller and supplies references it has already checked.
   */
  private TasteCharacteristicsStructureFeedbackBinding(@NonNull FrameLayout rootView,
      @NonNull Button done, @NonNull TextView heading,
      @NonNull RecyclerView recyclerViewStructure, @NonNull TextView subHeading) {
    this.rootView = rootView;
    this.done = done;
    this.heading = heading;
    this.recyclerViewStructure = recyclerViewStructure;
    this.subHeading = subHeading;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TasteCharacteristicsStructureFeedbackBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's own layout attributes cannot be resolved against a
    // container, so they may be dropped when it is later added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TasteCharacteristicsStructureFeedbackBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.taste_characteristics_structure_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TasteCharacteristicsStructureFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.done;
      Button done = (Button) ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.recycler_view_structure;
      // A RecyclerView found here still needs a layout manager and adapter before it shows items;
      // bind only locates it.
      RecyclerView recyclerViewStructure = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStructure == null) {
        break missingId;
      }

      id = R.id.sub_heading;
      TextView subHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subHeading == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root cast fails with ClassCastException
      // if the view passed in is not a FrameLayout.
      return new TasteCharacteristicsStructureFeedbackBinding((FrameLayout) rootView, done, heading,
          recyclerViewStructure, subHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
