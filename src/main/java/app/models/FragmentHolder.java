/*
 * Holds a FragmentActivity in a public, reassignable field.
 */
package app.models;

import androidx.fragment.app.FragmentActivity;

public class FragmentHolder {
  public FragmentActivity activity;

  public FragmentHolder(FragmentActivity activity) {
    this.activity = activity;
  }
}
