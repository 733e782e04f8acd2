package com.stripe.android.view;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Stand-in for Stripe's payment authentication WebChromeClient (stripe-android is not served):
 * only the helper that settles a page's JavaScript confirm dialog with the button pressed.
 */
public class PaymentAuthWebChromeClient {
    public static void a(JsResult result, DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            result.confirm();
        } else {
            result.cancel();
        }
    }
}
