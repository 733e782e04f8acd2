package checkout;

import android.app.Activity;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Pays a cart with Google Pay: the request names the amount, the currency, the shop and the card
 * processor's key. Google Pay is a payment service that is not rebuilt here, so a request is never
 * charged: the user is told that Google Pay is not available.
 */
public final class GooglePayHelper {
    public static JSONObject createPaymentRequest(BigDecimal amount, Currency currency, String merchantName, String publishableKey) throws JSONException {
        JSONObject tokenization = new JSONObject().put("type", "PAYMENT_GATEWAY").put("parameters", new JSONObject()
                .put("gateway", "stripe").put("stripe:version", "2020-03-02").put("stripe:publishableKey", publishableKey));
        JSONObject card = new JSONObject().put("type", "CARD").put("parameters", new JSONObject()
                .put("allowedAuthMethods", new JSONArray().put("PAN_ONLY").put("CRYPTOGRAM_3DS"))
                .put("allowedCardNetworks", new JSONArray().put("AMEX").put("MASTERCARD").put("VISA")))
                .put("tokenizationSpecification", tokenization);
        return new JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0)
                .put("allowedPaymentMethods", new JSONArray().put(card))
                .put("transactionInfo", new JSONObject().put("totalPrice", amount.toPlainString())
                        .put("totalPriceStatus", "FINAL").put("currencyCode", currency.getCurrencyCode()))
                .put("merchantInfo", new JSONObject().put("merchantName", merchantName));
    }

    /** Asks Google Pay for the payment; it is not available here, so nothing is charged. */
    public static boolean requestPayment(Activity activity, JSONObject paymentRequest) {
        Toast.makeText(activity, "Google Pay is not available", Toast.LENGTH_LONG).show();
        return false;
    }
}
