/*
 * Click listener whose only kind, 7, starts a WishlistUpdateTask that takes a wine off the
 * wishlist. Other kinds do nothing and throw nothing.
 */
package com.stripe.android.view;

import android.view.View;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import app.auth.WishlistUpdateTask;

/** The app's click dispatcher (target, argument, kind). */
public final class WishlistRemoveClickListener implements View.OnClickListener {
    private final Object target, argument;
    private final int kind;

    public WishlistRemoveClickListener(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 7: {
                // The wine log's wishlist row: its remove button takes the wine off the wishlist.
                UserVintage userVintage = (UserVintage) target;
                // A UserVintage with a wishlist time is passed whole. Otherwise, including when
                // target is null, the task is built from the Vintage argument with null and false.
                if (userVintage != null && userVintage.getWishlisted_at() != null) {
                    new WishlistUpdateTask(userVintage).execute();
                } else {
                    new WishlistUpdateTask((Vintage) argument, null, false).execute();
                }
                break;
            }
        }
    }
}
