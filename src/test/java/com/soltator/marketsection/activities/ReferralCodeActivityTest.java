/*
 * Tests the referral screen for a user without a registered account, against an in-process
 * backend. Before each test it creates an unregistered user through the API client, signs in with
 * that user's e-mail, sets the user as current and stores the unregistered user type in key-value
 * storage. One test enters an e-mail, presses the action button and, once the activity holds a
 * referral, compares the screen with the referral stored by the backend. The other presses the
 * button with no e-mail and expects the activity to finish without a referral.
 */
package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import analytics.Analytics;
import app.di.StorageEntryPoint;
import app.network.ApiClient;
import backend.BackendServer;

import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.UserBackend;

import dagger.hilt.EntryPoints;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The referral screen: an unregistered user gives an e-mail first, then gets a link to share. */
@RunWith(RobolectricTestRunner.class)
public class ReferralCodeActivityTest {
    BackendServer backend;
    UserBackend user;

    @Before
    public void signInUnregistered() throws Exception {
        backend = BackendServer.start();
        user = ApiClient.getInstance().getService().createUnregisteredUser(new HashMap<>()).execute().body();
        ApiClient.signIn(user.email, "");
        ApiClient.setCurrentUser(user);
        // The screen's starting mode follows this stored user type, and the test expects e-mail
        // change mode on open.
        EntryPoints.get(CoreApplication.instance, StorageEntryPoint.class).keyValueStorage().setUserType(Analytics.UserType.UNREGISTERED);
    }

    @Test
    public void anUnregisteredUserGivesAnEmailThenSharesTheLink() throws Exception {
        ReferralCodeActivity activity = Robolectric.buildActivity(ReferralCodeActivity.class).setup().get();
        assertTrue(activity.emailChangeMode);
        assertEquals(View.VISIBLE, activity.changeEmailGroup.getVisibility());
        activity.emailInput.getEditText().setText("friend@example.com");
        activity.actionButton.performClick();
        // Makes up to 250 polls of 20 ms, idling the main looper each time, until the referral
        // response has been applied to the activity.
        for (int i = 0; i < 250 && activity.referral == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // backend.content.referrals is keyed by the user's id; its short_link_code is what the
        // link field shows and what the copied link ends with after /claim/.
        String code = backend.content.referrals.get(user.id).get("short_link_code").getAsString();
        assertEquals("friend@example.com", backend.content.referrals.get(user.id).get("email").getAsString());
        assertEquals(code, activity.referralLinkInput.getEditText().getText().toString());
        assertEquals("friend@example.com", activity.couponEmailView.getText().toString());
        activity.copyLinkView.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/claim/" + code));
    }

    @Test
    public void aRefusedReferralClosesTheScreen() throws Exception {
        ReferralCodeActivity activity = Robolectric.buildActivity(ReferralCodeActivity.class).setup().get();
        // With the e-mail field left empty, the referral is expected to be refused, and the
        // activity finishes instead of showing a link.
        activity.actionButton.performClick();
        for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals(null, activity.referral);
    }
}
