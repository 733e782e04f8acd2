package com.stripe.android.stripe3ds2.views;

import android.webkit.WebViewClient;

/** Stand-in for Stripe's 3-D Secure challenge page client (Stripe is not served): it hands the challenge form's submission on. */
public class ThreeDS2WebViewClient extends WebViewClient {
    public interface OnHtmlSubmitListener {
        void onHtmlSubmit(String data);
    }

    public OnHtmlSubmitListener listener;
}
