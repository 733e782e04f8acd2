package androidx.core.widget;

import android.view.View;

import com.soltator.CoreApplication;
import com.soltator.activities.CreateNewAccountActivity;
import com.soltator.activities.ExploreResultsActivity;

import app.profile.FindFriendsFragment2;
import market.cards.TasteProfileAdapter;
import soltator.web.app.R;

/** The app's own UI step (not androidx's): runs on the UI thread the step of its target picked by kind. */
public final class d_2 implements Runnable {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5) {
            // The sign-up's e-mail check is over: its progress goes and Next can be tapped again.
            CreateNewAccountActivity activity = (CreateNewAccountActivity) target;
            activity.signinProgress.setVisibility(View.GONE);
            activity.nextMenuItem.setEnabled(true);
        }
        if (kind == 11) {
            // The user search failed: its request is over and the user is told.
            FindFriendsFragment2.onRequestFinished((FindFriendsFragment2) target);
            CoreApplication.showToast(R.string.error);
        }
        if (kind == 16) {
            // The taste profile card opens on the likes.
            TasteProfileAdapter.TasteProfileViewHolder holder = (TasteProfileAdapter.TasteProfileViewHolder) target;
            holder.chipGroup.check(holder.likeChip.getId());
        }
        if (kind == 6) {
            // The explore results show again under the new search query.
            ((ExploreResultsActivity) target).resultsAdapter.notifyDataSetChanged();
        }
    }
}
