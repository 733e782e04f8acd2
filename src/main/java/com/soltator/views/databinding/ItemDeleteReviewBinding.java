/*
 * Inflates the review editor's delete row and keeps only its root, with no references to its child
 * views.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soltator.views.R;

/** Holds R.layout.item_delete_review: the review editor's delete row. */
public final class ItemDeleteReviewBinding {
  private final View rootView;

  private ItemDeleteReviewBinding(View rootView) {
    this.rootView = rootView;
  }

  public View getRoot() {
    return rootView;
  }

  public static ItemDeleteReviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, inflate returns the parent rather than the row, so that parent
    // is what getRoot gives back.
    return new ItemDeleteReviewBinding(inflater.inflate(R.layout.item_delete_review, parent, attachToParent));
  }
}
