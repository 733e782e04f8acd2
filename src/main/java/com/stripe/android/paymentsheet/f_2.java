package com.stripe.android.paymentsheet;

import android.view.View;

import com.soltator.marketsection.activities.TasteObjectDetailActivity;

import app.activityfeed.HeaderAdapter;

/** The app's click dispatcher (target, kind). */
public final class f_2 implements View.OnClickListener {
    private final Object target;
    private final int kind;

    public f_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 21: {
                // The search's offline screen tries the search of the same text again.
                app.profile.SearchAllSoltatorFragment2 search = (app.profile.SearchAllSoltatorFragment2) target;
                search.onQueryTextChange(search.queryText);
                break;
            }
            // Another user's wine row's comment button opens the comments, as the row's likes and comments line does.
            case 13:
                ((ui.WineListItem) target).communityRow.performClick();
                break;
            case 24:
                ((HeaderAdapter) target).openScreen("com.soltator.activities.SearchWineActivity");
                break;
            // The user's page of a taste object
            case 29:
                ((TasteObjectDetailActivity) target).showAllRatings();
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
