package com.stripe.android.view;

import android.view.View;
import android.widget.TextView;

/** The app's own click step (not Stripe's), picked by kind: kind 2 opens a shortened text out in full, and back. */
public final class DispatchClickListener implements View.OnClickListener {
    public final Object target;
    public final View view;
    public final int kind;

    public DispatchClickListener(Object target, View view, int kind) {
        this.target = target;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View clicked) {
        if (kind == 2) {
            TextView text = (TextView) view;
            text.setMaxLines(text.getMaxLines() == Integer.MAX_VALUE ? 4 : Integer.MAX_VALUE);
        }
    }
}
