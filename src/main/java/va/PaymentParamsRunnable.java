package va;

import com.stripe.android.model.PaymentMethodCreateParams;
import com.soltator.marketsection.activities.BaseMarketActivity;

/** Runs one UI step, a the kind: 9 keeps the card's payment parameters on the wine club screen. */
public final class PaymentParamsRunnable implements Runnable {
    public final Object b, c;
    public final int a;

    public PaymentParamsRunnable(Object target, Object argument, int kind) {
        b = target;
        c = argument;
        a = kind;
    }

    @Override
    public void run() {
        ((BaseMarketActivity) b).paymentParams = (PaymentMethodCreateParams) c;
    }
}
