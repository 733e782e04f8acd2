package com.stripe.android.stripe3ds2.views;

import android.content.Context;
import android.webkit.WebView;

/** Stand-in for Stripe's 3-D Secure challenge web view (Stripe is not served): it keeps the last form data submitted. */
public class ChallengeZoneWebView extends WebView {
    public String submittedData;

    public ChallengeZoneWebView(Context context) {
        super(context);
    }

    public static void a(ChallengeZoneWebView view, String data) {
        view.submittedData = data;
    }
}
