/*
 * Holds a FragmentActivity in a public, reassignable field.
 */
package app.models;

import androidx.fragment.app.FragmentActivity;

public class ActivityRef {
  public FragmentActivity activity;

  public ActivityRef(FragmentActivity activity, int type) {
    this.activity = activity;
  }
}
