/*
 * Checks two share switches on the review screen. The Instagram switch is turned on where that app
 * is not installed; it flips back off, shows a toast and starts a store intent. The Twitter box
 * also flips back because sign-in fails. The test then calls the connect callback's success
 * directly with a made-up session and polls until the local backend's user record holds the
 * session's user id.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.soltator.restmanager.vivinomodels.UserBackend;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import app.callbacks.TwitterConnectCallback;
import app.network.TestUsers;
import backend.BackendServer;

/** The review's share switches: Instagram needs the app, Twitter signs in and links the account. */
@RunWith(RobolectricTestRunner.class)
public class ReviewActivityTest {
    @Test
    public void instagramWithoutTheAppTurnsOffAndOpensItsStorePage() {
        ReviewActivity review = Robolectric.buildActivity(ReviewActivity.class).setup().get();
        // Setting the switch runs its listener at once, so the state and the toast can be read on
        // the next lines without draining the looper.
        review.instagramSwitch.setChecked(true);
        assertFalse(review.instagramSwitch.isChecked());
        assertEquals("App not installed", ShadowToast.getTextOfLatestToast());
        // The started intent opens the Instagram package's store page through a market address.
        assertEquals("market://details?id=com.instagram.android", shadowOf(review).getNextStartedActivity().getDataString());
    }

    @Test
    public void twitterLinksTheSignedInAccountAndTurnsOffWhenSignInFails() throws Exception {
        BackendServer backend = BackendServer.start();
        // The signed-in user's id is what the backend record is looked up by below.
        UserBackend user = TestUsers.signInNew();
        ReviewActivity review = Robolectric.buildActivity(ReviewActivity.class).setup().get();
        // Twitter sign-in is not rebuilt: it fails, and the box turns off.
        review.twitterCheckBox.setChecked(true);
        assertFalse(review.twitterCheckBox.isChecked());
        // success() is called directly with a session for user id 42 and a fixed screen name. The
        // screen name is saved to preferences at once, while the link reaches the backend later.
        new TwitterConnectCallback(review).success(new Result<>(new TwitterSession(new TwitterAuthToken("t", "s"), 42L, "ann")));
        assertEquals("ann", review.preferences.getString("twitter_user_name", null));
        // Polls at most 250 rounds of 20 ms until the backend user gains a twitter_id field. The
        // id is stored as the text "42".
        for (int i = 0; i < 250 && !backend.users.get(user.id).has("twitter_id"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("42", backend.users.get(user.id).get("twitter_id").getAsString());
    }
}
