package com.stripe.android.view;

import android.content.Intent;
import android.view.View;

import com.soltator.checkout.activities.OrderSummaryActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;

import ui.RecentlyScannedBand;

/** The app's click dispatcher (target, argument, kind). */
public final class s_2 implements View.OnClickListener {
    private final Object target, argument;
    private final int kind;

    public s_2(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4:
                RecentlyScannedBand.rateNow(((RecentlyScannedBand.RecentlyScannedAdapter) target).section(), (RecentlyScannedBand.RecentlyScannedAdapter.RecentlyScannedViewHolder) argument);
                break;
            case 14: {
                // A cart's continue button opens its order summary.
                app.history.CartOverviewAdapter adapter = (app.history.CartOverviewAdapter) target;
                CartBackend cart = adapter.carts.get(((app.history.CartOverviewAdapter.CartViewHolder) argument).getAdapterPosition());
                adapter.activity.startActivity(new Intent(adapter.activity, OrderSummaryActivity.class).putExtra("ARG_SHOPPING_CART_ID", cart.id));
                break;
            }
            case 13: {
                // A comment's reply mentions its author in the comment screen's box (512 characters at most).
                app.activityfeed.CommentAdapter adapter = (app.activityfeed.CommentAdapter) target;
                com.soltator.activities.CommentFeedActivity activity = (com.soltator.activities.CommentFeedActivity) adapter.listener;
                app.auth.TextPatterns.getInstance().insertText(activity.commentInput, 512,
                        "@" + ((com.soltator.restmanager.jsonModels.CommentBasic) argument).user.getAlias() + " ", false);
                activity.commentInput.requestFocus();
                break;
            }
            case 19: {
                // The wine actions sheet's "rate this wine" opens the review editor on the user's wine (stored
                // for the vintage when the user has none), with the rating of the review so far.
                app.wine.ui.WineActionsDialog dialog = (app.wine.ui.WineActionsDialog) target;
                com.soltator.databasemanager.vivinomodels.Review review = (com.soltator.databasemanager.vivinomodels.Review) argument;
                rating.RateHelper.rateVintage(dialog.requireActivity(), dialog.userVintage != null ? dialog.userVintage
                        : app.auth.PreferenceStore.userVintageForVintage(dialog.vintage.getId()), dialog.vintage, review != null ? review.getRating() : null);
                dialog.dismiss();
                break;
            }
            case 9: {
                // The profile's wine club "join" opens the club's preview, as the club's other join and
                // "learn more" buttons do (OnClickDispatcher kind 4, ActivityClickListener kind 5).
                android.app.Activity activity = ((app.profile.ProfileAdapter) target).fragment.getActivity();
                activity.startActivity(new Intent(activity, com.soltator.marketsection.activities.WineClubPreviewActivity.class)
                        .putExtra("wine_club_id", ((com.soltator.jsonModels.WineClub) argument).id));
                break;
            }
            // The wine page's log row of the user's other entries of the vintage opens them, through the
            // related entries' opener (ActionClickListener kind 8).
            case 6:
                new app.callbacks.ActionClickListener(target, app.vintage.cards.VintageLogSection.userEntries((com.soltator.databasemanager.vivinomodels.Vintage) argument), 8).onClick(view);
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
