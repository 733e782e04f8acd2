package com.stripe.android.view;

import android.view.View;

import app.checkout.IcePackAdapter;

/** The app's click dispatcher (target, argument, kind). */
public final class a_2 implements View.OnClickListener {
    private final Object target, argument;
    private final int kind;

    public a_2(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 11:
                // The comments of the user's own review (its activity) open in the comments screen.
                view.getContext().startActivity(new android.content.Intent().setClassName(view.getContext(), "com.soltator.activities.CommentFeedActivity")
                        .putExtra("activity_id", ((com.soltator.databasemanager.vivinomodels.Review) argument).getActivityId().longValue()));
                break;
            case 19: {
                // A tap on the ice pack row flips its switch, while the switch may be used.
                IcePackAdapter.IcePackViewHolder holder = (IcePackAdapter.IcePackViewHolder) argument;
                if (holder.switchView.isEnabled()) holder.switchView.toggle();
                break;
            }
            case 22: {
                // The edit link of the user's own comment puts it in the comment screen's box.
                app.activityfeed.CommentAdapter adapter = (app.activityfeed.CommentAdapter) target;
                ((com.soltator.activities.CommentFeedActivity) adapter.listener).editComment((com.soltator.restmanager.jsonModels.CommentBasic) argument);
                break;
            }
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
