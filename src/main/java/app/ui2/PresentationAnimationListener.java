/*
 * When the presentation animation ends, swaps the animated view for the join button and clicks it,
 * so the join flow starts without another tap.
 */
package app.ui2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.soltator.marketsection.activities.WineClubPresentationActivity;
import com.soltator.views.KenBurnsButton;

public class PresentationAnimationListener extends AnimatorListenerAdapter {
    public final WineClubPresentationActivity activity;
    public final View view;

    public PresentationAnimationListener(WineClubPresentationActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Show the real button in place of the animated view, then trigger it
        activity.binding.joinButton.setVisibility(View.VISIBLE);
        view.setVisibility(View.INVISIBLE);
        // Removing the hidden view's listener stops it from handling clicks after the swap.
        view.setOnClickListener(null);
        // performClick runs whatever listener the join button already has.
        activity.binding.joinButton.performClick();
    }
}
