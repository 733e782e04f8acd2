/*
 * Click listener dispatched on kind. Kind 23 asks the IcePackAdapter's callbacks for the ice pack
 * info, 26 opens photo capture by class name through HeaderAdapter, and 28 starts a
 * TasteObjectDetailActivity's search. Other kinds throw IllegalArgumentException.
 */
package com.stripe.android.paymentsheet.ui;

import android.view.View;

import com.soltator.marketsection.activities.TasteObjectDetailActivity;

import app.activityfeed.HeaderAdapter;
import app.checkout.IcePackAdapter;

/** The app's click dispatcher (target, kind). */
public final class b_2 implements View.OnClickListener {
    private final Object target;
    private final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 23:
                ((IcePackAdapter) target).callbacks.onIcePackInfo();
                break;
            case 26:
                ((HeaderAdapter) target).openScreen("com.soltator.activities.CapturePostPhotoActivity");
                break;
            // The user's page of a taste object
            case 28:
                ((TasteObjectDetailActivity) target).search();
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
