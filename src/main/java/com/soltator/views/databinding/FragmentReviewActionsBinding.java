/*
 * Inflates the review-actions layout and keeps its root and the list view found in it by id, so
 * callers reach the list through the public field and attach the root through getRoot.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

/** Holds typed references to the views of R.layout.fragment_review_actions. */
public final class FragmentReviewActionsBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView reviewActions;

  private FragmentReviewActionsBinding(@NonNull View rootView, @NonNull RecyclerView reviewActions) {
    this.rootView = rootView;
    this.reviewActions = reviewActions;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so root is always the layout itself and
    // the id lookup searches that layout; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_review_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentReviewActionsBinding(root, root.findViewById(R.id.review_actions));
  }
}
