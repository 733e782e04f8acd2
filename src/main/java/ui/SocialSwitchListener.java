/*
 * Forwards a share switch change from one share row to the adapter and then to the review
 * fragment. Changes made while the adapter is binding rows are ignored.
 */
package ui;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.profile.ReviewActionsBaseFragment;

public final class SocialSwitchListener implements CompoundButton.OnCheckedChangeListener {
  public final ReviewAdapter adapter;
  public final ReviewAdapter.SocialViewHolder holder;

  public SocialSwitchListener(ReviewAdapter adapter, ReviewAdapter.SocialViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override public final void onCheckedChanged(final CompoundButton view, final boolean checked) {
    if (!adapter.updatingSwitches) {
      // The position is read at change time; non-share positions give null and are ignored.
      final ReviewAdapter.ShareTarget target = adapter.socialTargetAt(holder.getBindingAdapterPosition());
      if (target != null) {
        adapter.setTargetChecked(target, checked);
        ((ReviewActionsBaseFragment) adapter.callbacks).onSharingToggled(target, checked);
      }
    }
  }
}
